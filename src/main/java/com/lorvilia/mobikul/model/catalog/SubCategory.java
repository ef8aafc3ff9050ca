/*
 * Describes one category node and its nested subcategories, filled by Gson from snake_case JSON
 * keys and passed between Android components as a Parcelable. Because children holds more
 * SubCategory objects, one instance can be the root of a whole tree. Writing or reading a node
 * walks that tree depth-first: each node handles its own fields and then its child list.
 */
package com.lorvilia.mobikul.model.catalog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubCategory implements Parcelable{

    /**
     * Used by Android and also by createTypedArrayList, which calls it to rebuild each child node.
     */
    public static final Creator<SubCategory> CREATOR = new Creator<SubCategory>() {
        @Override
        public SubCategory createFromParcel(Parcel in) {
            return new SubCategory(in);
        }

        @Override
        public SubCategory[] newArray(int size) {
            return new SubCategory[size];
        }
    };
    @SerializedName("category_id")
    @Expose
    private int categoryId;
    /**
     * parentId, isActive, position and level are kept as the strings received, so any numeric or
     * boolean use needs the caller to parse them.
     */
    @SerializedName("parent_id")
    @Expose
    private String parentId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("is_active")
    @Expose
    private String isActive;
    @SerializedName("position")
    @Expose
    private String position;
    @SerializedName("level")
    @Expose
    private String level;
    /**
     * Stays null when the JSON has no children key, so check for null before iterating.
     */
    @SerializedName("children")
    @Expose
    private List<SubCategory> children = null;

    /**
     * Public no-arg constructor gives Gson and callers an empty node whose children is null.
     */
    public SubCategory() {
    }

    /**
     * Reads in the order writeToParcel writes; createTypedArrayList rebuilds each child through
     * CREATOR, recursing into that child's own children, and returns null if a null list was
     * written.
     */
    protected SubCategory(Parcel in) {
        categoryId = in.readInt();
        parentId = in.readString();
        name = in.readString();
        isActive = in.readString();
        position = in.readString();
        level = in.readString();
        children = in.createTypedArrayList(SubCategory.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(categoryId);
        dest.writeString(parentId);
        dest.writeString(name);
        dest.writeString(isActive);
        dest.writeString(position);
        dest.writeString(level);
        // writeTypedList writes a count, then runs each child's own writeToParcel, so nested
        // levels go out recursively; a null list is recorded so it reads back as null.
        dest.writeTypedList(children);
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public List<SubCategory> getChildren() {
        return children;
    }

    public void setChildren(List<SubCategory> children) {
        this.children = children;
    }

}
