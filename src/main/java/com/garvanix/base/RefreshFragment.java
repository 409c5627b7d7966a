package com.garvanix.base;

import com.library.base.fragments.extend.BaseRefreshFragment;
import com.garvanix.bean.Model;

/**
 * 基类的RefreshFragment
 */
public abstract class RefreshFragment<DATA> extends BaseRefreshFragment<Model<DATA>, DATA> {
}
