package rotatingpicture;

import com.almenix.nfxcomp.rotatingpicture.bean.ListBean;

/**
 * Makes the settings of a new rotating picture: no pictures yet, changing every five seconds.
 */
public class BeanFactory {
  public static ListBean create(ResourceStrings resources) {
    ListBean bean = new ListBean();
    // Five seconds between pictures; the picture list starts empty.
    bean.pauseTime = 5;
    bean.changePicture = true;
    return bean;
  }
}
