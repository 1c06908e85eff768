package com.nordeno.zhangfubao.ui.adapter;

import com.nordeno.zhangfubao.model.Contact;

import java.util.Comparator;

/**
 * 可排序项比较器
 */
public class SortableItemComparator implements Comparator {

    /**
     * 比对对象
     *
     * @param user1 用户1
     * @param user2 用户2
     * @return 正数-user1比user2大, 负数-user1比user2小, 0-user1等于user2
     */
    public int compareItems(Contact user1, Contact user2) {
        int compare;
        // "@" always sorts first and "#" always sorts last, whatever the other phone is; two equal
        // phones are equal and all other phones compare as plain strings.
        if (user1.getSortLetter().equals(user2.getSortLetter())) {
            compare = 0;
        } else if (user1.getSortLetter().equals("@") || user2.getSortLetter().equals("#")) {
            compare = -1;
        } else if (user1.getSortLetter().equals("#") || user2.getSortLetter().equals("@")) {
            compare = 1;
        } else {
            compare = user1.getSortLetter().compareTo(user2.getSortLetter());
        }
        return compare;
    }


    /**
     * 比较两个可排序项
     *
     * @param o1 可排序项
     * @param o2 可排序项
     * @return 正数-o1比o2大, 负数-o1比o2小, 0-o1等于o2
     */
    @Override
    public int compare(Object o1, Object o2) {
        int compare;
        // Any element that is not a Contact throws ClassCastException while sorting.
        Contact user1 = (Contact) o1;
        Contact user2 = (Contact) o2;
        compare = compareItems(user1, user2);
        return compare;
    }
}
