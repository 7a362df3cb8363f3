/*
 * Lazy loading hangs on onResume. lazyLoaded is set before onLazyLoad runs, so later resumes of
 * the same instance skip it.
 */
package com.quavafen.stepaward.base.fragment;

import android.app.Fragment;
import android.view.View;

/**
 * 页面 Fragment 基类：首次 onResume 时调用一次 onLazyLoad()。
 */
public abstract class BaseFragment extends Fragment {

    private boolean lazyLoaded;

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    /** 返回键处理，返回 true 表示已消费 */
    public abstract boolean onBackPressed();

    /** 首次可见时加载 */
    protected abstract void onLazyLoad();

    /** 在本 Fragment 的视图中查找 */
    public View findViewById(int id) {
        View view = getView();
        // Returns null until the fragment has created its view and again after that view is
        // destroyed.
        return view == null ? null : view.findViewById(id);
    }
}
