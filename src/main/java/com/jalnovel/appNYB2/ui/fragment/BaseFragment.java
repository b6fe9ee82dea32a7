package com.jalnovel.appNYB2.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jalnovel.appNYB2.http.NetUtils;

/**
 * Base of the app's fragments. Subclasses set context to getActivity() and view to the root they
 * inflate in onCreateView; netUtils is ready from construction.
 */
public abstract class BaseFragment extends Fragment {

    protected FragmentActivity context;
    protected View view;
    protected NetUtils netUtils = NetUtils.newInstance();
}
