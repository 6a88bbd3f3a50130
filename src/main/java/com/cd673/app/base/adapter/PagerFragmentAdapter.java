/*
 * Shows a fixed list of fragments as ViewPager pages, using each fragment's root view as the page
 * object. instantiateItem adds an unattached fragment to the FragmentManager and runs the
 * transaction at once so that its view exists, then places that view in the container. destroyItem
 * only removes the view and leaves the fragment added.
 */
package com.cd673.app.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.cd673.app.view.scrollable_view.helper.Scrollable;

import java.util.List;

/**ViewPager中显示Fragment的适配器
 */
public class PagerFragmentAdapter extends PagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;
    private FragmentManager fragmentManager;

    public PagerFragmentAdapter(FragmentManager fm,List<Fragment> fragments,String[] titles) {
        this.fragments = fragments;
        this.fragmentManager=fm;
        this.titles=titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches by identity because instantiateItem returns the fragment's root view as the key.
        return view == object;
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
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(fragments.get(position).getView());
    }


    @Override
    public Object instantiateItem(ViewGroup container,  int position) {
        Fragment fragment=fragments.get(position);
        if (!fragment.isAdded()){
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // The fragment is added without a container id and tagged by its class simple name, so
            // two fragments of the same class share a tag.
            ft.add(fragment, fragment.getClass().getSimpleName());
            ft.commit();
            // Forces the commit to run now, because otherwise getView() below would still be null
            // on first display.
            fragmentManager.executePendingTransactions();
        }
        if (fragment.getView().getParent()==null) {
            container.addView(fragment.getView());
        }
        return fragment.getView();
    }



    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every notifyDataSetChanged destroy and re-instantiate all pages.
        return POSITION_NONE;
    }
    @Override
    public CharSequence getPageTitle(int position){
        // titles must have at least as many entries as there are fragments.
        return titles[position];
    }
}
