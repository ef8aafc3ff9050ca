package com.lorvilia.mobikul.model.product;

import android.content.Context;

/**
 * The text of a review being written: the reviewer's nickname, a summary and the comment.
 */
public class CreateReviewData {
    private final String nickName;
    private final String summary;
    private final String comment;

    public CreateReviewData(String nickName, String summary, String comment) {
        this.nickName = nickName;
        this.summary = summary;
        this.comment = comment;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSummary() {
        return summary;
    }

    public String getComment() {
        return comment;
    }

    /**
     * All three are required.
     */
    public boolean isFormValidated(Context context) {
        return !nickName.trim().isEmpty() && !summary.trim().isEmpty() && !comment.trim().isEmpty();
    }
}
