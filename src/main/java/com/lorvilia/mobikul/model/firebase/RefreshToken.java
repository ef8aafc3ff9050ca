package com.lorvilia.mobikul.model.firebase;

import com.lorvilia.mobikul.model.BaseModel;

/**
 * The store's answer to a push token upload.
 */
public class RefreshToken extends BaseModel {
}
