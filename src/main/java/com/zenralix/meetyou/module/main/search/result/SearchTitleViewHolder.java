/*
 * Title row holder whose item view must be the TextView the adapter builds for type -4; the
 * constructor casts it and records that same type.
 */
package com.zenralix.meetyou.module.main.search.result;

import android.view.View;
import android.widget.TextView;

import com.zenralix.meetyou.support.kit.RVExtension.BaseViewHolder;

public final class SearchTitleViewHolder extends BaseViewHolder {
    public TextView title ;

    public SearchTitleViewHolder(View itemView) {
        super(itemView);
        this.title = (TextView)itemView ;
        this.setViewType(-4);
    }
}
