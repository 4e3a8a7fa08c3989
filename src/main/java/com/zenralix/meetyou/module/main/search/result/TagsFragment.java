/*
 * Shows up to ten interest tags as a vertical list of colored, centered text rows, each prefixed
 * with '#'. It requests tags from initViews and again on retry, and both a server answer and a
 * failure end in showTags, which falls back to the bundled tags array when the server gives none.
 * Tapping a row passes its text, '#' included, to the listener set through setOnTagClickListener.
 */
package com.zenralix.meetyou.module.main.search.result;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.TagsViewBinding;
import com.zenralix.meetyou.module.base.MeetUFragment;
import com.zenralix.meetyou.module.widget.LoadingView;
import com.zenralix.meetyou.protocol.MeetYouProto$TagsResponse;
import com.zenralix.meetyou.support.kit.RVExtension;
import com.zenralix.meetyou.support.rxnet.ApiProvider;
import com.zenralix.meetyou.support.subscriber.BaseSubscriber;
import com.zenralix.meetyou.track.EventReporter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public final class TagsFragment extends MeetUFragment implements LoadingView.RetryListener {

    private TagsViewBinding binding;

    // --------------- data ---------------------------
    private List<String> tags = new ArrayList<>();
    private TagAdapter adapter;
    private String selectedTag;
    private Subscription subscription;
    private OnTagClickListener listener;
    private String[] tagColors;
    private int tagPadding;

    /**
     * Casts back the TagsResponse that loadTags handed to handleResponse.
     */
    @Override
    protected final void onResponseData(MeetUFragment.ResponseType type, Object data) {
        showTags(((MeetYouProto$TagsResponse) data).tags);
    }

    @Override
    protected final void initViews() {
        binding = (TagsViewBinding) getBinding();
        binding.loadView.setListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recycleView.setLayoutManager(layoutManager);
        binding.recycleView.setAdapter(adapter = new TagAdapter());
        tagColors = getResources().getStringArray(R.array.tagsColor);
        // tagColors and tagPadding are read later, when rows are created and bound.
        tagPadding = android.arch.lifecycle.a_2.a_3.d(getContext(), 16);

        loadTags();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.item_tags_view;
    }

    private void loadTags() {
        final TagsFragment fragment = this;
        // Replaces the stored subscription on each call, so onDestroy unsubscribes only the latest
        // request.
        subscription = ApiProvider.getTags()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber() {
                    @Override
                    public final void onNext(Object data) {
                        MeetYouProto$TagsResponse response = (MeetYouProto$TagsResponse) data;
                        fragment.handleResponse(response.status, ResponseType.TAGS, response);
                    }

                    @Override
                    public final void onError(Throwable e) {
                        // Any failure becomes onResponseError with no type, which shows the
                        // bundled tags rather than an error.
                        fragment.onResponseError(null);
                    }
                });
    }

    @Override
    protected final void onResponseError(MeetUFragment.ResponseType type) {
        showTags(null);
    }

    private void showTags(String[] errorTags) {
        // Ignores an answer that arrives once the fragment is detached or has no context.
        if (isDetached() || getContext() == null) return;

        // fall back to the bundled tags
        if (errorTags == null || errorTags.length == 0) {
            errorTags = getActivity().getResources().getStringArray(R.array.tags);
        }

        // Prefixes '#' in place on at most the first ten entries, indexes 0 to 9; e.g. 14 tags
        // from the server leave ten rows, each starting with '#'.
        for (int i = 0; i < errorTags.length; i++) {
            if (i > 9) {
                break;
            }
            errorTags[i] = "#" + errorTags[i];
        }

        // Copies those same first ten into the list the adapter reads, so the '#' prefix and the
        // cap line up.
        tags.clear();

        for (int i = 0; i < errorTags.length; i++) {
            if (i > 9) {
                break;
            }
            tags.add(errorTags[i]);
        }

        binding.loadView.showData();
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onRetry() {
        loadTags();
    }

    public final void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the retry listener and cancels a pending tags request so neither callback reaches
        // a destroyed fragment.
        binding.loadView.setListener(null);
        if (subscription != null)
            subscription.unsubscribe();
    }

    public interface OnTagClickListener {
        /**
         * Receives the tag exactly as shown, with its leading '#'.
         */
        void onTagClick(String tagKey);
    }

    final class TagAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        private TagsFragment fragment;

        TagAdapter() {
            this.fragment = TagsFragment.this;
        }

        @Override
        public final void onClick(View view) {
            // Clicks on anything but a TextView, or before a listener is set, are ignored and not
            // reported.
            if ((view instanceof TextView) && this.fragment.listener != null) {
                EventReporter.reportEvent("event_click_tag");
                TextView textView = (TextView) view;
                this.fragment.selectedTag = textView.getText().toString();
                this.fragment.listener.onTagClick(this.fragment.selectedTag);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(this.fragment.getContext());
            textView.setTextSize(22);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, 0, 0, this.fragment.tagPadding);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so each row spans the list
            // and grows with its text.
            textView.setLayoutParams(new LinearLayoutCompat.LayoutParams(-1, -2));
            return new RVExtension.BaseViewHolder(textView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            textView.setText(this.fragment.tags.get(position));
            // One adapter instance is the click handler for every row.
            textView.setOnClickListener(this);
            // Takes the color at the row's own index in the tagsColor array, so that array needs
            // an entry for every shown tag, up to ten.
            textView.setTextColor(Color.parseColor(this.fragment.tagColors[position]));
        }

        @Override
        public final int getItemCount() {
            return this.fragment.tags.size();
        }
    }
}
