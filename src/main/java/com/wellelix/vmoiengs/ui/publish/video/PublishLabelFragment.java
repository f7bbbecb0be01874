/*
 * Shows a full-screen, transparent dialog that lists article labels as selectable tags and reports
 * the chosen tag positions through a callback. newInstance stores the labels, any earlier
 * selection and the listener in fields. initData builds the adapter and restores the earlier
 * selection, and setListener copies each new selection into the adapter. The OK button passes the
 * layout's selected positions to the listener before dismissing, while cancel dismisses without
 * calling it.
 */
package com.wellelix.vmoiengs.ui.publish.video;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.base.view.BaseDialogFragment;
import com.wellelix.vmoiengs.bean.ArticleLabelBean;
import com.wellelix.vmoiengs.widget.MyFontTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

public class PublishLabelFragment extends BaseDialogFragment<BasePresenter> {


    @BindView(R.id.fl_publish_tag)
    TagFlowLayout tagLayout;
    /**
     * Labels to display; the positions given to the listener index into this list.
     */
    private List<ArticleLabelBean> labelBeans;
    /**
     * Positions to preselect when the dialog opens; null means none.
     */
    private Set<Integer> selectedSet;
    private SelectedLabelListener selectedLabelListener;

    /**
     * The values are kept in fields and read later by initData and the OK handler.
     */
    public static PublishLabelFragment newInstance(List<ArticleLabelBean> labels, Set<Integer> selectedSet, SelectedLabelListener selectedLabelListener) {
        PublishLabelFragment labelFragment = new PublishLabelFragment();
        labelFragment.labelBeans = labels;
        labelFragment.selectedSet = selectedSet;
        labelFragment.selectedLabelListener = selectedLabelListener;
        return labelFragment;
    }

    @Override
    protected void initView() {

    }


    @OnClick({R.id.iv_label_cancel, R.id.tv_label_ok})
    public void onViewClicked(View view) {
        // Only the cancel and OK ids are handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_label_cancel:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_label_ok:
                if (null != selectedLabelListener) {
                    // getSelectedList gives positions in labelBeans, not label objects, so the
                    // listener maps them back itself.
                    selectedLabelListener.selectedList(tagLayout.getSelectedList());
                }
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // requestFeature must run before the dialog's content is installed, which is why it comes
        // before the super call.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        // A transparent background with match-parent width and height (-1, -1) lets the layout
        // fill the screen without the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(-1, -1);
    }

    /**
     * Created in initData and used by setListener's callback to keep the adapter's selection in
     * step with the layout.
     */
    private MyTagAdapter myTagAdapter;

    @Override
    protected void setListener() {
        tagLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Copies the layout's current selection into the adapter so that later redraws
                // keep it.
                myTagAdapter.setSelectedList(selectPosSet);
            }
        });
    }

    @Override
    protected void initData() {
        myTagAdapter = new MyTagAdapter(labelBeans);

        tagLayout.setAdapter(myTagAdapter);
        if (null != selectedSet) {
            // Applied after setAdapter so that the restored positions refer to this adapter's
            // items.
            myTagAdapter.setSelectedList(selectedSet);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter, since the dialog makes no requests.
        return null;
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_publish_label;
    }

    /**
     * Renders each label as an inflated tag view that shows its name.
     */
    public class MyTagAdapter extends TagAdapter<ArticleLabelBean> {

        MyTagAdapter(List<ArticleLabelBean> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, ArticleLabelBean label) {
            // Inflated with a null parent so the flow layout attaches and measures the view
            // itself.
            MyFontTextView tv = (MyFontTextView) View.inflate(mActivity, R.layout.item_publish_tag, null);
            tv.setText(label.labelName);

            return tv;
        }
    }

    /**
     * Receives the selected positions when OK is pressed.
     */
    public interface SelectedLabelListener {
        void selectedList(Set<Integer> selectPosSet);
    }
}
