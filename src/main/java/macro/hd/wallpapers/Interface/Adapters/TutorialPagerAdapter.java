/*
 * Holds tutorial fragments for a ViewPager, with only the visible page resumed; pages are added
 * one at a time, and each addition notifies the pager.
 */
package macro.hd.wallpapers.Interface.Adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** The pages of the tutorial, in the order they are added. */
public class TutorialPagerAdapter extends FragmentPagerAdapter {
    /**
     * Fragments stay here for the adapter's lifetime, and getItem returns the same instance each
     * time.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    public TutorialPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
