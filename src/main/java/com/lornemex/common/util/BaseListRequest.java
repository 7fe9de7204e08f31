/*
 * Callback that receives a list result together with an int operation label.
 */
package com.lornemex.common.util;

import java.util.List;

public interface BaseListRequest {
    public void requestCallBack(List list , int operationlable);

}
