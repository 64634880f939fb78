/*
 * Orders upload channels by descending weight, so a heavier channel sorts first and is tried first
 * in LogController's upload loop.
 */
package com.iflytek.statssdk.control;

import java.util.Comparator;

/** 上传渠道权重比较器（倒序） */
final class ChannelWeightComparator implements Comparator {

    final LogController controller;

    ChannelWeightComparator(LogController controller) {
        this.controller = controller;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        UploadChannel channel1 = (UploadChannel) o1;
        UploadChannel channel2 = (UploadChannel) o2;

        // Reversed subtraction gives descending order: weights 11 and 0 return -11, placing the 11
        // first.
        return channel2.weight - channel1.weight;
    }

}
