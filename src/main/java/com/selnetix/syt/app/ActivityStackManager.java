package com.selnetix.syt.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面栈管理。BaseActivity adds itself in onCreate and removes itself in onDestroy, so the list
 * holds the live BaseActivity pages in creation order, the newest last.
 */
public class ActivityStackManager {

    private final List<Activity> activityList = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return Singleton.instance;
    }

    private static class Singleton {
        private static ActivityStackManager instance = new ActivityStackManager();
    }

    private ActivityStackManager() {
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 栈顶页面，栈为空时返回null
     */
    public Activity getTopActivity() {
        if (activityList.isEmpty()) {
            return null;
        }
        return activityList.get(activityList.size() - 1);
    }

    /**
     * 结束该类的所有页面
     */
    public void finishActivity(Class<?> cls) {
        // A copy is walked, since each finished page is also taken out of the list here.
        for (Activity activity : new ArrayList<>(activityList)) {
            if (activity.getClass().equals(cls)) {
                activityList.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * 该类的页面是否在栈中
     */
    public boolean checkActivityIn(Class<?> cls) {
        for (Activity activity : activityList) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 结束除该类以外的所有页面
     */
    public void finishAllActivitiesWithout(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityList)) {
            if (!activity.getClass().equals(cls)) {
                activityList.remove(activity);
                activity.finish();
            }
        }
    }
}
