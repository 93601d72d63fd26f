/*
 * Empty superclass for several fragments here, adding nothing to Fragment.
 */
package com.beltenex.quotes.fragment;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {}
