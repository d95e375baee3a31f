// Stand-in for the MultiStateView library (not served by any registry here): only the members this app calls.
package me.xdj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one of four states: content (10001), loading (10002), empty (10003) or fail (10004).
 * The content state shows the children given in XML (or, without any, the msv_contentView
 * layout). Every other state shows its layout from the msv_ attributes instead, inflated the
 * first time that state is shown, which is when OnInflateListener hears of it. The first state is
 * msv_viewState, content by default.
 */
public class MultiStateView extends FrameLayout {

    public static final int VIEW_STATE_CONTENT = 10001;
    public static final int VIEW_STATE_LOADING = 10002;
    public static final int VIEW_STATE_EMPTY = 10003;
    public static final int VIEW_STATE_FAIL = 10004;

    private final SparseIntArray layouts = new SparseIntArray();
    private final SparseArray<View> stateViews = new SparseArray<>();
    private final List<View> contentViews = new ArrayList<>();
    private OnInflateListener onInflateListener;
    private int viewState;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, styleable(context));
        layouts.put(VIEW_STATE_CONTENT, a.getResourceId(R.styleable.msv_SimpleMultiStateView_msv_contentView, 0));
        layouts.put(VIEW_STATE_LOADING, a.getResourceId(R.styleable.msv_SimpleMultiStateView_msv_loadingView, 0));
        layouts.put(VIEW_STATE_EMPTY, a.getResourceId(R.styleable.msv_SimpleMultiStateView_msv_emptyView, 0));
        layouts.put(VIEW_STATE_FAIL, a.getResourceId(R.styleable.msv_SimpleMultiStateView_msv_failView, 0));
        viewState = a.getInt(R.styleable.msv_SimpleMultiStateView_msv_viewState, VIEW_STATE_CONTENT);
        a.recycle();
    }

    /**
     * The attrs of R.styleable.msv_SimpleMultiStateView, in its order, with the app's numbers:
     * R gives them type 0x03, which aapt does not give to attrs, so they are looked up by name.
     */
    private static int[] styleable(Context context) {
        String[] names = {"msv_contentView", "msv_emptyView", "msv_failView", "msv_loadingView", "msv_viewState"};
        int[] ids = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            ids[i] = context.getResources().getIdentifier(names[i], "attr", context.getPackageName());
        }
        return ids;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
        setViewState(viewState);
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int viewState) {
        this.viewState = viewState;
        View shown = null;
        if (viewState != VIEW_STATE_CONTENT || contentViews.isEmpty()) {
            shown = stateViews.get(viewState);
            if (shown == null && layouts.get(viewState) != 0) {
                shown = LayoutInflater.from(getContext()).inflate(layouts.get(viewState), this, false);
                stateViews.put(viewState, shown);
                addView(shown);
                if (onInflateListener != null) {
                    onInflateListener.onInflate(viewState, shown);
                }
            }
        }
        for (View content : contentViews) {
            content.setVisibility(viewState == VIEW_STATE_CONTENT ? VISIBLE : GONE);
        }
        for (int i = 0; i < stateViews.size(); i++) {
            View view = stateViews.valueAt(i);
            view.setVisibility(view == shown ? VISIBLE : GONE);
        }
    }

    public void setOnInflateListener(OnInflateListener onInflateListener) {
        this.onInflateListener = onInflateListener;
    }

    public interface OnInflateListener {
        void onInflate(int viewState, View view);
    }
}
