/*
 * Wraps a View so its layout-params width and height can be read and written as int properties.
 * The WIDTH and HEIGHT strings match the names of the getter/setter pairs. A setter changes the
 * params only when the value differs, and asks for a new layout only when the view is not already
 * in a layout pass.
 */
package com.library.base.animation;

import android.view.View;

public class ViewWrapper {


    public static String WIDTH = "width";
    public static String HEIGHT = "height";

    /**
     * The wrapped view. Each accessor reads or writes its current LayoutParams, so the view must
     * already have params.
     */
    private View rView;

    public ViewWrapper(View view){
        rView = view;
    }

    public int getWidth(){
        return rView.getLayoutParams().width;
    }

    public void setWidth(int width){
        // Equal values are skipped, so calling the setter again with an unchanged size causes no
        // extra layout pass.
        if(rView.getLayoutParams().width != width){
            rView.getLayoutParams().width = width;

            //更新界面
            if(!rView.isInLayout()){ // 判断当前View是否正位于布局的过程中
                rView.requestLayout();  // 如果没有则向控件的parent view请求再做一次布局（上面，下面，自己的View都会重新调用measure、layout、draw方法）
            }
        }
    }

    public int getHeight(){
        return rView.getLayoutParams().height;
    }

    public void setHeight(int height){
        // Same rule as setWidth, applied to the height.
        if(rView.getLayoutParams().height != height){
            rView.getLayoutParams().height = height;

            //更新界面
            if(!rView.isInLayout()){ // 判断当前View是否正位于布局的过程中
                rView.requestLayout();  // 如果没有则向控件的parent view请求再做一次布局（上面，下面，自己的View都会重新调用measure、layout、draw方法）
            }
        }
    }

}
