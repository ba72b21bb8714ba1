/*
 * Carries a play URL, a total time, a progress rate and two int values named is_playback and
 * use_question, each exposed through a plain getter and setter; Gson fills it, and progressRate is
 * the only field given its own JSON key.
 */
package com.nj.baijiayun.module_course.bean.wx;

import com.google.gson.annotations.SerializedName;

public class AudioVideoTokenBean {


  private int is_playback;
  private int use_question;
  private int total_time;
  private String PlayURL;
  /**
   * Gson reads this value from the JSON key progress_rate rather than from the field name.
   */
  @SerializedName("progress_rate")
  private double progressRate;
  public int getIs_playback() {
    return is_playback;
  }

  public String getPlayURL() {
    return PlayURL;
  }

  public double getProgressRate() {
    return progressRate;
  }

  public int getTotal_time() {
    return total_time;
  }

  public int getUse_question() {
    return use_question;
  }

  public void setIs_playback(int is_playback) {
    this.is_playback = is_playback;
  }

  public void setPlayURL(String PlayURL) {
    this.PlayURL = PlayURL;
  }

  public void setProgressRate(double progressRate) {
    this.progressRate = progressRate;
  }

  public void setTotal_time(int total_time) {
    this.total_time = total_time;
  }

  public void setUse_question(int use_question) {
    this.use_question = use_question;
  }
}
