package com.belroria.common.activity.home.breath;

import com.belroria.widget.custom.integral.TabEntity;

/**
 * A text-only tab (no icons) for the breath screens' flyco tab rows.
 */
public class Tab extends TabEntity {

    public Tab(String title) {
        super(title);
    }
}
