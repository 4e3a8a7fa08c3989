/*
 * Lists the options of one filter field and returns the chosen index to the caller. EXTRA_TARGET
 * picks the field, 0 for looking-for and 1 for social account, and EXTRA_TARGET_POSITION marks the
 * preselected row. initViews turns the matching FilterCodes string ids into FilterState items
 * before the adapter is attached. A row tap updates selectedPosition and the enabled flags, and
 * onAction returns selectedPosition as selected_position with result -1, which FilterActivity
 * reads.
 */
package com.zenralix.meetyou.module.filter;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.ActivitySelectedBinding;
import com.zenralix.meetyou.databinding.ItemSelectedBinding;
import com.zenralix.meetyou.databinding.ToolBarLayoutBinding;
import com.zenralix.meetyou.module.base.ActionListener;
import com.zenralix.meetyou.module.base.ToolBarActivity2;
import com.zenralix.meetyou.module.account.FilterCodes;
import com.zenralix.meetyou.module.filter.state.FilterState;

import java.util.ArrayList;
import java.util.List;

public class SelectedActivity extends ToolBarActivity2 implements ActionListener {
    private ActivitySelectedBinding rootBinding;
    private ToolBarLayoutBinding toolbarBinding;
    /**
     * One FilterState per option in FilterCodes order, so an index here matches the index
     * returned.
     */
    private List<FilterState> items = new ArrayList<>();
    private SelectedAdapter adapter;
    /**
     * These labels are compared with option text to choose a row icon.
     */
    private String snapchatLabel;
    private String instagramLabel;
    private String kikLabel;
    /**
     * Index of the chosen row; it is also the value returned.
     */
    private int selectedPosition;

    public SelectedActivity() {
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_selected;
    }

    @Override
    protected final void initViews() {
        rootBinding = (ActivitySelectedBinding) getBinding();
        toolbarBinding = rootBinding.toolBarLayout;
        toolbarBinding.setPresenter(this);
        this.setSupportActionBar(toolbarBinding.toolbar);
        this.showBackButton();
        this.hideTitle();
        snapchatLabel = this.getString(R.string.snapchat);
        instagramLabel = this.getString(R.string.instagram);
        kikLabel = this.getString(R.string.kik);
        int target = this.getIntent().getIntExtra("EXTRA_TARGET", 0);
        // Read before loadOptions, which uses it to mark the preselected row.
        this.selectedPosition = this.getIntent().getIntExtra("EXTRA_TARGET_POSITION", 0);
        switch (target) {
            case 0:
                toolbarBinding.rightText.setText(this.getString(R.string.looking_for));
                loadOptions(FilterCodes.lookingForIds);
                break;
            case 1:
                toolbarBinding.rightText.setText(this.getString(R.string.social_account));
                loadOptions(FilterCodes.socialAccountIds);
                break;
            // Any other target leaves the list empty.
            default:
                break;
        }
        // Created after items are filled; the adapter reads items directly.
        adapter = new SelectedAdapter();
        rootBinding.recyclerView.setAdapter(adapter);
    }


    private void loadOptions(int[] filterIds) {
        for (int i = 0; i < filterIds.length; i++) {
            FilterState state = new FilterState();
            state.setKeyword(getString(filterIds[i]));
            // Exactly one item is enabled when the position is in range, e.g. position 2 of 4
            // enables only the third.
            state.setEnabled(i == this.selectedPosition);
            items.add(state);
        }
    }

    @Override
    public final void onAction() {
        Intent data = new Intent();
        data.putExtra("selected_position", selectedPosition);
        // -1 is RESULT_OK; backing out without this action returns RESULT_CANCELED, which
        // FilterActivity ignores.
        this.setResult(-1, data);
        this.finish();
    }

    /**
     * Binds one option row and handles taps on it.
     */
    final class SelectedItemHolder extends RecyclerView.ViewHolder {
        private ItemSelectedBinding binding;

        public SelectedItemHolder(View itemView) {
            super(itemView);
            this.binding = (ItemSelectedBinding) DataBindingUtil.bind(itemView);
            SelectedItemHolder holder = this;
            this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each pass sets selectedPosition to the tapped row's layout position and
                    // enables only the item at that index, so tapping row 1 of 3 leaves items 0
                    // and 2 disabled.
                    for (int i = 0; i < holder.getOuter().items.size(); i++) {
                        holder.getOuter().selectedPosition = holder.getLayoutPosition();
                        ((FilterState) holder.getOuter().items.get(i)).setEnabled(i == holder.getOuter().selectedPosition);
                    }
                }
            });
        }

        public final void bind(FilterState filterState) {
            this.binding.setFilterItem(filterState);
            String keyword = filterState.getKeyword();
            // The icon is chosen by matching the displayed text against the three social labels; a
            // row with any other text gets no icon.
            if (keyword.equals(SelectedActivity.this.snapchatLabel)) {
                this.binding.icon.setVisibility(View.VISIBLE);
                this.binding.icon.setImageResource(R.drawable.ic_snapchat);
            } else if (keyword.equals(SelectedActivity.this.instagramLabel)) {
                this.binding.icon.setVisibility(View.VISIBLE);
                this.binding.icon.setImageResource(R.drawable.ic_instagram);
            } else if (keyword.equals(SelectedActivity.this.kikLabel)) {
                this.binding.icon.setVisibility(View.VISIBLE);
                this.binding.icon.setImageResource(R.drawable.ic_kiki);
            } else {
                this.binding.icon.setVisibility(View.GONE);
            }

        }

        /**
         * Lets the click listener reach the activity's items and selectedPosition.
         */
        final SelectedActivity getOuter() {
            return SelectedActivity.this;
        }

    }

    /**
     * Serves the activity's items list, one SelectedItemHolder per row.
     */
    final class SelectedAdapter extends RecyclerView.Adapter {
        private SelectedActivity activity;
        private LayoutInflater inflater;

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((SelectedItemHolder) holder).bind((FilterState) activity.items.get(position));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Holders are inner to the activity, so each is created through it.
            return activity.new SelectedItemHolder(inflater.inflate(R.layout.item_selected, parent, false));
        }

        public SelectedAdapter() {
            super();
            activity = SelectedActivity.this;
            // The inflater comes from the activity context.
            this.inflater = LayoutInflater.from(SelectedActivity.this);
        }

        @Override
        public final int getItemCount() {
            return activity.items.size();
        }
    }
}
