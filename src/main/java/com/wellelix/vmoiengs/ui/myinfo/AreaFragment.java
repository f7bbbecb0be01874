package com.wellelix.vmoiengs.ui.myinfo;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.base.presenter.BasePresenter;
import com.wellelix.vmoiengs.base.view.BaseDialogFragment;
import com.wellelix.vmoiengs.bean.AreaBean;
import com.wellelix.vmoiengs.widget.MyFontTextView;
import com.wellelix.vmoiengs.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen dialog for picking an area: the first-level areas, then the second-level names of
 * the one tapped. Choosing calls the listener and closes the dialog. The name is "first | second",
 * the form MyInfoActivity shows and MyInfoManager splits, or the first-level name alone when it has
 * no second level.
 */
public class AreaFragment extends BaseDialogFragment<BasePresenter> {
    @BindView(R.id.tv_area_back)
    MyFontTextView tvAreaBack;
    @BindView(R.id.tv_area_title)
    MyFontTextView tvAreaTitle;
    @BindView(R.id.rv_area)
    RecyclerView mRecyclerView;

    private SelectorAreaListener areaListener;
    private List<AreaBean> areaBeanList;
    private AreaAdapter mAdapter;
    // The first-level area whose names are listed; null while the first level is listed.
    private AreaBean firstArea;

    public static AreaFragment newInstance(List<AreaBean> areaBeanList, SelectorAreaListener areaListener) {
        AreaFragment fragment = new AreaFragment();
        fragment.areaBeanList = areaBeanList;
        fragment.areaListener = areaListener;
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // No title; the feature must be requested before super sets the dialog's content.
        getDialog().getWindow().requestFeature(1);
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getRootView() {
        return R.layout.fragment_area;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        // The adapter gets its own list, because switching levels replaces its rows and the
        // caller keeps its list for the next time.
        mAdapter = new AreaAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mAdapter);
        showLevel(null);
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AreaBean item = mAdapter.getData().get(position);
            if (firstArea == null && item.second_level_names != null && !item.second_level_names.isEmpty()) {
                showLevel(item);
                return;
            }
            if (areaListener != null) {
                areaListener.area(firstArea == null ? item.first_level_name
                        : firstArea.first_level_name + " | " + item.first_level_name);
            }
            dismissAllowingStateLoss();
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Lists the first level when first is null, otherwise first's second-level names.
     */
    private void showLevel(AreaBean first) {
        firstArea = first;
        List<AreaBean> rows = new ArrayList<>();
        if (first == null) {
            if (areaBeanList != null) {
                rows.addAll(areaBeanList);
            }
            tvAreaTitle.setText("选择地区");
        } else {
            for (String name : first.second_level_names) {
                rows.add(new AreaBean(name));
            }
            tvAreaTitle.setText(first.first_level_name);
        }
        mAdapter.getData().clear();
        mAdapter.getData().addAll(rows);
        mAdapter.notifyDataSetChanged();
        mRecyclerView.scrollToPosition(0);
    }

    @OnClick(R.id.tv_area_back)
    public void onViewClicked() {
        // Back from the second level returns to the first; from the first it closes.
        if (firstArea != null) {
            showLevel(null);
        } else {
            dismissAllowingStateLoss();
        }
    }

    public interface SelectorAreaListener {
        void area(String name);
    }
}
