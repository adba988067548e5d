package com.selnetix.syt.fragment;

import androidx.fragment.app.Fragment;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment {
}
