package com.lorvilia.mobikul.model.search;

/**
 * One entry of the start drawer's search menu: its title and the screen it opens.
 */
public class NavDrawerStartSearchMenuData {
    private final String title;
    private final Class activity;

    public NavDrawerStartSearchMenuData(String title, Class activity) {
        this.title = title;
        this.activity = activity;
    }

    public String getTitle() {
        return title;
    }

    public Class getActivity() {
        return activity;
    }
}
