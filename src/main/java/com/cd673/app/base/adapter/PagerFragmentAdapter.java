package com.cd673.app.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.aj;
import android.support.v4.view.ae;
import android.view.View;
import android.view.ViewGroup;

import com.cd673.app.view.scrollable_view.helper.Scrollable;

import java.util.List;

/**ViewPager中显示Fragment的适配器
 */
public class PagerFragmentAdapter extends ae {
    private List<Fragment> fragments;
    private String[] titles;
    private android.support.v4.app.ae fragmentManager;

    public PagerFragmentAdapter(android.support.v4.app.ae fm,List<Fragment> fragments,String[] titles) {
        this.fragments = fragments;
        this.fragmentManager=fm;
        this.titles=titles;
    }

    @Override
    public int b() {
        return fragments.size();
    }


    @Override
    public boolean a(View arg0, Object arg1) {
        return arg0 == arg1;
    }


    public boolean canScrollFragment(int targetIndex, int direction) {
        Fragment fragment = fragments.get(targetIndex);
        if (fragment instanceof Scrollable) {
            return ((Scrollable) fragment).canScroll(direction);
        } else {
            return false;
        }
    }


    @Override
    public void a(ViewGroup container, int position, Object object) {
        container.removeView(fragments.get(position).getView());
    }


    @Override
    public Object a(ViewGroup container,  int position) {
        Fragment fragment=fragments.get(position);
        if (!fragment.isAdded()){
            aj ft = fragmentManager.a();
            ft.a(fragment, fragment.getClass().getSimpleName());
            ft.i();
            fragmentManager.c();
        }
        if (fragment.getView().getParent()==null) {
            container.addView(fragment.getView());
        }
        return fragment.getView();
    }



    @Override
    public int a(Object object) {
        return -2;
    }
    @Override
    public CharSequence c(int position){
        return titles[position];
    }
}
