/*
 * Picks and builds the generated binding object for an inflated layout, and translates between
 * layout ids, tag strings and property ids. getDataBinder turns a layout resource id into a small
 * local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag before
 * constructing the matching BindingImpl. getLayoutId runs the other way, from tag string to
 * resource id through InnerLayoutIdLookup, and convertBrIdToString turns BR ints into property
 * names. The three static tables and the switch must stay in step, because a layout present in one
 * and absent from another either misses the lookup or fails the tag check.
 */
package com.peldatro.pictureps;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatro.pictureps.databinding.ActivityCameraBindingImpl;
import com.peldatro.pictureps.databinding.ActivityFilterBindingImpl;
import com.peldatro.pictureps.databinding.ActivityImageBeautyBindingImpl;
import com.peldatro.pictureps.databinding.ActivityImagePingJieBindingImpl;
import com.peldatro.pictureps.databinding.ActivityJumpBindingImpl;
import com.peldatro.pictureps.databinding.ActivityLauncherBindingImpl;
import com.peldatro.pictureps.databinding.ActivityMainBindingImpl;
import com.peldatro.pictureps.databinding.ActivityMattingBindingImpl;
import com.peldatro.pictureps.databinding.ActivityPhotoBindingImpl;
import com.peldatro.pictureps.databinding.ActivityVipBindingImpl;
import com.peldatro.pictureps.databinding.ActivityVipPayBindingImpl;
import com.peldatro.pictureps.databinding.FraMainMyBindingImpl;
import com.peldatro.pictureps.databinding.FraMainOneBindingImpl;
import com.peldatro.pictureps.databinding.FraMainTwoBindingImpl;
import com.peldatro.pictureps.databinding.LayoutImgPingjieHaibao1BindingImpl;
import com.peldatro.pictureps.databinding.LayoutImgPingjieHaibao2BindingImpl;
import com.peldatro.pictureps.databinding.LayoutImgPingjieHaibao3BindingImpl;
import com.peldatro.pictureps.databinding.LayoutImgPingjieHaibao4BindingImpl;
import com.peldatro.pictureps.databinding.LayoutImgPingjieMoban1BindingImpl;
import com.peldatro.pictureps.databinding.LayoutImgPingjieMoban2BindingImpl;
import com.peldatro.pictureps.databinding.LayoutImgPingjieMoban3BindingImpl;
import com.peldatro.pictureps.databinding.LayoutImgPingjieMoban4BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data binding runtime calls this mapper to turn an inflated layout into its generated binding
 * object. All of its state lives in static tables filled once at class initialization, so
 * instances carry no fields.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 22 with no gaps. Zero is left free because SparseIntArray.get returns
   * 0 for a key it does not hold, so any positive result means the layout belongs to this module.
   */
  private static final int LAYOUT_ACTIVITYCAMERA = 1;

  private static final int LAYOUT_ACTIVITYFILTER = 2;

  private static final int LAYOUT_ACTIVITYIMAGEBEAUTY = 3;

  private static final int LAYOUT_ACTIVITYIMAGEPINGJIE = 4;

  private static final int LAYOUT_ACTIVITYJUMP = 5;

  private static final int LAYOUT_ACTIVITYLAUNCHER = 6;

  private static final int LAYOUT_ACTIVITYMAIN = 7;

  private static final int LAYOUT_ACTIVITYMATTING = 8;

  private static final int LAYOUT_ACTIVITYPHOTO = 9;

  private static final int LAYOUT_ACTIVITYVIP = 10;

  private static final int LAYOUT_ACTIVITYVIPPAY = 11;

  private static final int LAYOUT_FRAMAINMY = 12;

  private static final int LAYOUT_FRAMAINONE = 13;

  private static final int LAYOUT_FRAMAINTWO = 14;

  private static final int LAYOUT_LAYOUTIMGPINGJIEHAIBAO1 = 15;

  private static final int LAYOUT_LAYOUTIMGPINGJIEHAIBAO2 = 16;

  private static final int LAYOUT_LAYOUTIMGPINGJIEHAIBAO3 = 17;

  private static final int LAYOUT_LAYOUTIMGPINGJIEHAIBAO4 = 18;

  private static final int LAYOUT_LAYOUTIMGPINGJIEMOBAN1 = 19;

  private static final int LAYOUT_LAYOUTIMGPINGJIEMOBAN2 = 20;

  private static final int LAYOUT_LAYOUTIMGPINGJIEMOBAN3 = 21;

  private static final int LAYOUT_LAYOUTIMGPINGJIEMOBAN4 = 22;

  /**
   * Maps an R.layout resource id to one of the local constants above; the initial capacity of 22
   * equals the number of entries put in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Each put pairs a resource id with a distinct local constant, so the mapping is one to one
    // and the order of the puts does not matter.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filter, LAYOUT_ACTIVITYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_beauty, LAYOUT_ACTIVITYIMAGEBEAUTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_ping_jie, LAYOUT_ACTIVITYIMAGEPINGJIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jump, LAYOUT_ACTIVITYJUMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launcher, LAYOUT_ACTIVITYLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_matting, LAYOUT_ACTIVITYMATTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo, LAYOUT_ACTIVITYPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_pay, LAYOUT_ACTIVITYVIPPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_my, LAYOUT_FRAMAINMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_one, LAYOUT_FRAMAINONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_two, LAYOUT_FRAMAINTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_img_pingjie_haibao_1, LAYOUT_LAYOUTIMGPINGJIEHAIBAO1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_img_pingjie_haibao_2, LAYOUT_LAYOUTIMGPINGJIEHAIBAO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_img_pingjie_haibao_3, LAYOUT_LAYOUTIMGPINGJIEHAIBAO3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_img_pingjie_haibao_4, LAYOUT_LAYOUTIMGPINGJIEHAIBAO4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_img_pingjie_moban_1, LAYOUT_LAYOUTIMGPINGJIEMOBAN1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_img_pingjie_moban_2, LAYOUT_LAYOUTIMGPINGJIEMOBAN2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_img_pingjie_moban_3, LAYOUT_LAYOUTIMGPINGJIEMOBAN3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_img_pingjie_moban_4, LAYOUT_LAYOUTIMGPINGJIEMOBAN4);
  }

  /**
   * Builds the binding for a single root view. The resource id picks the case, and the view's tag,
   * written as layout/<name>_0, must confirm it before any Impl is constructed.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0 and skips straight to the null return, which tells the caller
    // that this mapper has no binding for it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view carries no tag is treated as an error rather than a miss,
      // so a RuntimeException is thrown instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The tag is an Object, and the string literal sits on the left of equals, so a non-String
      // or mismatched tag simply fails equals and reaches the IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCAMERA: {
          // Example: layoutId R.layout.activity_camera gives local 1 and lands in this case, and a
          // tag of layout/activity_camera_0 then yields a new ActivityCameraBindingImpl built from
          // the given component and view.
          if("layout/activity_camera_0".equals(tag)) {
            return new ActivityCameraBindingImpl(component, view);
          }
          // The message includes the tag actually found, so the mismatch can be read from the
          // exception.
          throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILTER: {
          if("layout/activity_filter_0".equals(tag)) {
            return new ActivityFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEBEAUTY: {
          if("layout/activity_image_beauty_0".equals(tag)) {
            return new ActivityImageBeautyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_beauty is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEPINGJIE: {
          if("layout/activity_image_ping_jie_0".equals(tag)) {
            return new ActivityImagePingJieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_ping_jie is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJUMP: {
          if("layout/activity_jump_0".equals(tag)) {
            return new ActivityJumpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_jump is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCHER: {
          if("layout/activity_launcher_0".equals(tag)) {
            return new ActivityLauncherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMATTING: {
          if("layout/activity_matting_0".equals(tag)) {
            return new ActivityMattingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_matting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTO: {
          if("layout/activity_photo_0".equals(tag)) {
            return new ActivityPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo is invalid. Received: " + tag);
        }
        // Every case follows the same pattern: an exact tag match returns the binding and anything
        // else throws, so no case falls through to the next.
        case  LAYOUT_ACTIVITYVIP: {
          if("layout/activity_vip_0".equals(tag)) {
            return new ActivityVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPPAY: {
          if("layout/activity_vip_pay_0".equals(tag)) {
            return new ActivityVipPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINMY: {
          if("layout/fra_main_my_0".equals(tag)) {
            return new FraMainMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINONE: {
          if("layout/fra_main_one_0".equals(tag)) {
            return new FraMainOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_one is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINTWO: {
          if("layout/fra_main_two_0".equals(tag)) {
            return new FraMainTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_two is invalid. Received: " + tag);
        }
        // The four haibao layouts share a name stem, but each has its own local id, tag and Impl
        // class; their tags differ only in the digit before _0.
        case  LAYOUT_LAYOUTIMGPINGJIEHAIBAO1: {
          if("layout/layout_img_pingjie_haibao_1_0".equals(tag)) {
            return new LayoutImgPingjieHaibao1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_img_pingjie_haibao_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMGPINGJIEHAIBAO2: {
          if("layout/layout_img_pingjie_haibao_2_0".equals(tag)) {
            return new LayoutImgPingjieHaibao2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_img_pingjie_haibao_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMGPINGJIEHAIBAO3: {
          if("layout/layout_img_pingjie_haibao_3_0".equals(tag)) {
            return new LayoutImgPingjieHaibao3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_img_pingjie_haibao_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMGPINGJIEHAIBAO4: {
          if("layout/layout_img_pingjie_haibao_4_0".equals(tag)) {
            return new LayoutImgPingjieHaibao4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_img_pingjie_haibao_4 is invalid. Received: " + tag);
        }
        // The four moban layouts follow the same scheme. Renaming one layout file means changing
        // its R.layout key above, its tag string here and its InnerLayoutIdLookup entry together.
        case  LAYOUT_LAYOUTIMGPINGJIEMOBAN1: {
          if("layout/layout_img_pingjie_moban_1_0".equals(tag)) {
            return new LayoutImgPingjieMoban1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_img_pingjie_moban_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMGPINGJIEMOBAN2: {
          if("layout/layout_img_pingjie_moban_2_0".equals(tag)) {
            return new LayoutImgPingjieMoban2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_img_pingjie_moban_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMGPINGJIEMOBAN3: {
          if("layout/layout_img_pingjie_moban_3_0".equals(tag)) {
            return new LayoutImgPingjieMoban3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_img_pingjie_moban_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMGPINGJIEMOBAN4: {
          if("layout/layout_img_pingjie_moban_4_0".equals(tag)) {
            return new LayoutImgPingjieMoban4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_img_pingjie_moban_4 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, since each local value from 1 to 22 has a case that
    // either returns or throws.
    return null;
  }

  /**
   * Variant that takes an array of views. Apart from throwing when a known layout's first view has
   * no tag, it returns null for every input, so this mapper builds no binding from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: a tag such as layout/fra_main_one_0 becomes R.layout.fra_main_one,
   * and 0 means no match. A null tag returns 0 before the map is consulted.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives a null Integer. Testing it before the ternary unboxes the value avoids
    // a NullPointerException and keeps 0 as the not-found result.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR id back into its property name, for example 6 into onClickListener. Ids outside 0
   * to 7 return null because SparseArray.get has no entry for them.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists further mappers that the data binding runtime also consults, so layouts and BR ids
   * defined in those libraries resolve alongside the ones in this module.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // This mapper belongs to the com.viterbi.common module and keeps its own lookup tables, so
    // layouts it owns need no entry in this class.
    result.add(new com.viterbi.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, so Java's lazy class initialization builds this table only when
   * convertBrIdToString first touches sKeys. Its keys must equal the constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Zero is the _all id, matching BR._all.
      sKeys.put(0, "_all");
      sKeys.put(1, "checkedIndex");
      sKeys.put(2, "funcationIndex");
      sKeys.put(3, "modelIndex");
      sKeys.put(4, "modelRes");
      sKeys.put(5, "onCheckedChangeListener");
      sKeys.put(6, "onClickListener");
      sKeys.put(7, "onClickModel");
    }
  }

  /**
   * Keys are exactly the tag strings that getDataBinder compares against, and values are R.layout
   * ids. com.peldatro.pictureps.R here is the same class as the unqualified R above, since both
   * resolve within this package.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      // Example: the key layout/activity_camera_0 maps to R.layout.activity_camera, which
      // INTERNAL_LAYOUT_ID_LOOKUP in turn maps to local id 1.
      sKeys.put("layout/activity_camera_0", com.peldatro.pictureps.R.layout.activity_camera);
      sKeys.put("layout/activity_filter_0", com.peldatro.pictureps.R.layout.activity_filter);
      sKeys.put("layout/activity_image_beauty_0", com.peldatro.pictureps.R.layout.activity_image_beauty);
      sKeys.put("layout/activity_image_ping_jie_0", com.peldatro.pictureps.R.layout.activity_image_ping_jie);
      sKeys.put("layout/activity_jump_0", com.peldatro.pictureps.R.layout.activity_jump);
      sKeys.put("layout/activity_launcher_0", com.peldatro.pictureps.R.layout.activity_launcher);
      sKeys.put("layout/activity_main_0", com.peldatro.pictureps.R.layout.activity_main);
      sKeys.put("layout/activity_matting_0", com.peldatro.pictureps.R.layout.activity_matting);
      sKeys.put("layout/activity_photo_0", com.peldatro.pictureps.R.layout.activity_photo);
      sKeys.put("layout/activity_vip_0", com.peldatro.pictureps.R.layout.activity_vip);
      sKeys.put("layout/activity_vip_pay_0", com.peldatro.pictureps.R.layout.activity_vip_pay);
      sKeys.put("layout/fra_main_my_0", com.peldatro.pictureps.R.layout.fra_main_my);
      sKeys.put("layout/fra_main_one_0", com.peldatro.pictureps.R.layout.fra_main_one);
      sKeys.put("layout/fra_main_two_0", com.peldatro.pictureps.R.layout.fra_main_two);
      sKeys.put("layout/layout_img_pingjie_haibao_1_0", com.peldatro.pictureps.R.layout.layout_img_pingjie_haibao_1);
      sKeys.put("layout/layout_img_pingjie_haibao_2_0", com.peldatro.pictureps.R.layout.layout_img_pingjie_haibao_2);
      sKeys.put("layout/layout_img_pingjie_haibao_3_0", com.peldatro.pictureps.R.layout.layout_img_pingjie_haibao_3);
      sKeys.put("layout/layout_img_pingjie_haibao_4_0", com.peldatro.pictureps.R.layout.layout_img_pingjie_haibao_4);
      sKeys.put("layout/layout_img_pingjie_moban_1_0", com.peldatro.pictureps.R.layout.layout_img_pingjie_moban_1);
      sKeys.put("layout/layout_img_pingjie_moban_2_0", com.peldatro.pictureps.R.layout.layout_img_pingjie_moban_2);
      sKeys.put("layout/layout_img_pingjie_moban_3_0", com.peldatro.pictureps.R.layout.layout_img_pingjie_moban_3);
      // Twenty-two entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP, matching the initial
      // capacity given to the HashMap.
      sKeys.put("layout/layout_img_pingjie_moban_4_0", com.peldatro.pictureps.R.layout.layout_img_pingjie_moban_4);
    }
  }
}
