/*
 * Items implement this to report an integer type, which is used to pick their view.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
