package com.alibaba.security.biometrics.service.util;

import android.hardware.Camera.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class CameraSizeSelector {

    public Comparator<Size> widthHeightComparator = new DimensionComparator(640, 480);
    public Comparator<Size> preferredComparator = new DimensionComparator(640, 480);

    /**
     * Lazily created singleton; reset() drops it so the next getInstance() builds a fresh one.
     */
    public static CameraSizeSelector instance = null;

    /**
     * reset
     */
    public static void reset() {
        instance = null;
    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public synchronized static CameraSizeSelector getInstance() {
        if (instance == null) {
            instance = new CameraSizeSelector();
        }
        return instance;
    }

    /**
     * Is ratio match boolean.
     *
     * @param size       the size
     * @param targetRate the target rate
     * @return the boolean
     */
    public boolean isRatioMatch(Size size, float targetRate) {
        // Width over height, so 640x480 gives 1.333; a zero height yields Infinity or NaN, which
        // never matches.
        float ratio = (float) size.width / size.height;
        float delta = Math.abs(ratio - targetRate);
        return delta <= 0.05;
    }

    /**
     * Filter by size list.
     *
     * @param sizes        the sizes
     * @param maxShortSide the max short side
     * @param minShortSide the min short side
     * @return the list
     */
    public List<Size> filterBySize(List<Size> sizes, int maxShortSide, int minShortSide) {
        List<Size> res = new ArrayList<Size>();
        if (sizes != null) {
            for (Size size : sizes) {
                // Bounds are inclusive and apply to the shorter side, so 640x480 passes for min
                // 480 and max 720.
                if (Math.min(size.width, size.height) <= maxShortSide
                    && Math.min(size.width, size.height) >= minShortSide) {
                    res.add(size);
                }
            }
        }
        return res;
    }

    /**
     * Select size size.
     *
     * @param sizes        the sizes
     * @param targetRate   the target rate
     * @param minShortSide the min short side
     * @return the size
     */
    public Size selectSize(List<Size> sizes, float targetRate, int minShortSide) {
        // Sorts the caller's list in place, nearest to 640x480 first.
        if (sizes == null) {
            return null;
        }
        Collections.sort(sizes, preferredComparator);
        int i = 0;
        for (Size s : sizes) {
            // Takes the first sorted size whose shorter side reaches minShortSide and whose ratio
            // is within 0.05.
            if (Math.min(s.width, s.height) >= minShortSide && isRatioMatch(s, targetRate)) {
                break;
            }
            i++;
        }
        // If none matches, falls back to the size closest to 640x480; an empty list throws here.
        if (i == sizes.size()) {
            i = 0;
        }
        return sizes.get(i);
    }

    /**
     * 最佳图片尺寸
     *
     * @param sizes        选取前sizes
     * @param targetRate   比例要求
     * @param maxShortSide 最大材料尺寸
     * @param minShortSide 最小材料尺寸
     * @return return selectBestSize
     */
    public Size selectBestSize(List<Size> sizes, float targetRate, int maxShortSide, int minShortSide) {
        // Widens the candidates in three steps: within both bounds, then under the maximum only,
        // then every size.
        if (sizes == null) {
            return null;
        }
        List<Size> result = new LinkedList<Size>();
        // 在大小约束范围内的
        result.addAll(filterBySize(sizes, maxShortSide, minShortSide));

        // 所有大小小于maxShortSide大于0的
        if (result.size() == 0) {
            result.addAll(filterBySize(sizes, maxShortSide, 0));
        }

        // 最后全放进去
        if (result.size() == 0) {
            result.addAll(sizes);
        }

        // The closest ratio sorts first; an empty input list makes get(0) throw.
        Collections.sort(result, new AspectComparator(targetRate));
        return result.get(0);
    }


    /**
     * Orders sizes by how close either width/height or height/width is to the target rate, so
     * portrait and landscape score alike.
     */
    public class AspectComparator implements Comparator<Size> {
        public float targetRate = -1;

        public AspectComparator(float rate) {
            this.targetRate = rate;
        }

        @Override
        public int compare(Size size1, Size size2) {
            // A zero dimension sorts that size first, ahead of any valid one.
            if (size1.width == 0 || size1.height == 0) {
                return -100000;
            }
            if (size2.width == 0 || size2.height == 0) {
                return 100000;
            }
            float rate1 = Math.min(Math.abs(size1.width * 1.0f / size1.height - targetRate),
                Math.abs(size1.height * 1.0f / size1.width - targetRate));
            float rate2 = Math.min(Math.abs(size2.width * 1.0f / size2.height - targetRate),
                Math.abs(size2.height * 1.0f / size2.width - targetRate));
            // The difference is scaled by 1000 and truncated, so ratio gaps under 0.001 compare as
            // equal.
            return (int) (rate1 * 1000 - rate2 * 1000);
        }
    }

    /**
     * Scores a size by the summed absolute distance of its width and height from the target; a
     * target of 0 or less is ignored.
     */
    public class DimensionComparator implements Comparator<Size> {
        public int targetWidth = -1;
        public int targetHeight = -1;

        public DimensionComparator(int preferredWidth, int preferredHeight) {
            this.targetWidth = preferredWidth;
            this.targetHeight = preferredHeight;
        }

        @Override
        public int compare(Size size1, Size size2) {
            int score1 = 0;
            int score2 = 0;

            if (this.targetWidth > 0) {
                score1 += Math.abs(this.targetWidth - size1.width);
                score2 += Math.abs(this.targetWidth - size2.width);
            }

            if (this.targetHeight > 0) {
                score1 += Math.abs(this.targetHeight - size1.height);
                score2 += Math.abs(this.targetHeight - size2.height);
            }

            return score1 - score2;
        }


    }
}
