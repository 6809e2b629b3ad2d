package com.zendanor.video.base.context;

import app.VelravikApplication;
import app.components.ComponentProvider;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garviza.libcore.base.BaseCoreActivity;

/**
 * Base of the plugin's fragments: a back-press hook for the hosting activity, and the loading
 * view, which is the hosting activity's.
 */
public class BaseFragment extends Fragment {

    /**
     * The activity asks this before it handles back itself; true means the fragment took it.
     */
    public boolean shouldInterceptBack() {
        return false;
    }

    public void showLoadingView() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseCoreActivity && !activity.isFinishing()) {
            ((BaseCoreActivity) activity).loading();
        }
    }

    public void showLoading2() {
        showLoadingView();
    }

    /**
     * The MvpView members of the fragments that implement a presenter's view, as in BaseActivity.
     */
    public ComponentProvider getComponents() {
        return VelravikApplication.getInstance();
    }

    public void detachPresenters() {
    }

    public void dismissLoading() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseCoreActivity) {
            ((BaseCoreActivity) activity).cancelLoading();
        }
    }
}
