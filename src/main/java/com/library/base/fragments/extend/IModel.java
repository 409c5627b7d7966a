/*
 * Response wrapper whose success flag, message and data both base fragments read.
 */
package com.library.base.fragments.extend;

import java.io.Serializable;

public interface IModel<DATA> extends Serializable {
    boolean isSuccess();

    boolean isError();

    CharSequence getMessage();

    DATA getData();

    int getCode();
}
