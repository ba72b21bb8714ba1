/*
 * Stand-in for GSYVideoPlayer's progress listener (GSYVideoProgressListener, not served), under the
 * name the project implements: a(progress percent, buffer percent, position ms, duration ms).
 */
package com.shuyu.gsyvideoplayer.c;

public interface c_2 {

    void a(int progress, int secProgress, int currentPosition, int duration);
}
