/*
 * Maps Android layout resource ids and root view tags to binding objects for 36 layouts. A static
 * SparseIntArray translates each R.layout id into a small local index from 1 to 36. getDataBinder
 * switches on that index, checks the root view's tag against the one literal that layout accepts,
 * and constructs the matching binding. getLayoutId goes the other way, from tag string to resource
 * id, through a separate hash map, and convertBrIdToString turns binding variable ids into names.
 * collectDependencies lists two further mappers for layouts outside these tables, and all tables
 * are filled once in static initializers and only read afterwards.
 */
package com.qr.trace;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qr.trace.databinding.ActivityAboutBindingImpl;
import com.qr.trace.databinding.ActivityAddFriendsBindingImpl;
import com.qr.trace.databinding.ActivityCancellationBindingImpl;
import com.qr.trace.databinding.ActivityHelpBindingImpl;
import com.qr.trace.databinding.ActivityInfoBindingImpl;
import com.qr.trace.databinding.ActivityLauncherBindingImpl;
import com.qr.trace.databinding.ActivityLocusDetailBindingImpl;
import com.qr.trace.databinding.ActivityLogin2BindingImpl;
import com.qr.trace.databinding.ActivityLoginBindingImpl;
import com.qr.trace.databinding.ActivityMainBindingImpl;
import com.qr.trace.databinding.ActivityMapDetailBindingImpl;
import com.qr.trace.databinding.ActivityMemberMoneyBindingImpl;
import com.qr.trace.databinding.ActivityModifyPasswordBindingImpl;
import com.qr.trace.databinding.ActivityMyAttentionFriendsBindingImpl;
import com.qr.trace.databinding.ActivityPositionDetailBindingImpl;
import com.qr.trace.databinding.ActivityPositionDetailHasBindingImpl;
import com.qr.trace.databinding.ActivityPositionDetailRedBindingImpl;
import com.qr.trace.databinding.ActivityPositionRecordBindingImpl;
import com.qr.trace.databinding.ActivityQqPositionBindingImpl;
import com.qr.trace.databinding.ActivityQuestionBindingImpl;
import com.qr.trace.databinding.ActivitySecondBindingImpl;
import com.qr.trace.databinding.ActivitySettingsBindingImpl;
import com.qr.trace.databinding.ActivityUseBindingImpl;
import com.qr.trace.databinding.ActivityWechatPacketBindingImpl;
import com.qr.trace.databinding.ActivityWechatPositionBindingImpl;
import com.qr.trace.databinding.FragmentHomeBindingImpl;
import com.qr.trace.databinding.FragmentLoginchildBindingImpl;
import com.qr.trace.databinding.FragmentMapBindingImpl;
import com.qr.trace.databinding.FragmentMessageBindingImpl;
import com.qr.trace.databinding.FragmentMessagechildBindingImpl;
import com.qr.trace.databinding.FragmentMineBindingImpl;
import com.qr.trace.databinding.FragmentPasswordLoginchildBindingImpl;
import com.qr.trace.databinding.FragmentPositonBindingImpl;
import com.qr.trace.databinding.FragmentShopBindingImpl;
import com.qr.trace.databinding.FragmentSosBindingImpl;
import com.qr.trace.databinding.FragmentUseBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the data binding library's DataBinderMapper; instances hold no state of their own,
 * since every table is static and shared by all instances.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats anything not greater than 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYADDFRIENDS = 2;

  private static final int LAYOUT_ACTIVITYCANCELLATION = 3;

  private static final int LAYOUT_ACTIVITYHELP = 4;

  private static final int LAYOUT_ACTIVITYINFO = 5;

  private static final int LAYOUT_ACTIVITYLAUNCHER = 6;

  private static final int LAYOUT_ACTIVITYLOCUSDETAIL = 7;

  private static final int LAYOUT_ACTIVITYLOGIN = 8;

  private static final int LAYOUT_ACTIVITYLOGIN2 = 9;

  private static final int LAYOUT_ACTIVITYMAIN = 10;

  private static final int LAYOUT_ACTIVITYMAPDETAIL = 11;

  private static final int LAYOUT_ACTIVITYMEMBERMONEY = 12;

  private static final int LAYOUT_ACTIVITYMODIFYPASSWORD = 13;

  private static final int LAYOUT_ACTIVITYMYATTENTIONFRIENDS = 14;

  private static final int LAYOUT_ACTIVITYPOSITIONDETAIL = 15;

  private static final int LAYOUT_ACTIVITYPOSITIONDETAILHAS = 16;

  private static final int LAYOUT_ACTIVITYPOSITIONDETAILRED = 17;

  private static final int LAYOUT_ACTIVITYPOSITIONRECORD = 18;

  private static final int LAYOUT_ACTIVITYQQPOSITION = 19;

  private static final int LAYOUT_ACTIVITYQUESTION = 20;

  private static final int LAYOUT_ACTIVITYSECOND = 21;

  private static final int LAYOUT_ACTIVITYSETTINGS = 22;

  private static final int LAYOUT_ACTIVITYUSE = 23;

  private static final int LAYOUT_ACTIVITYWECHATPACKET = 24;

  private static final int LAYOUT_ACTIVITYWECHATPOSITION = 25;

  /**
   * The fragment layouts continue the same sequence after the activity layouts; the numbers need
   * only be unique and positive, and each must match one switch case.
   */
  private static final int LAYOUT_FRAGMENTHOME = 26;

  private static final int LAYOUT_FRAGMENTLOGINCHILD = 27;

  private static final int LAYOUT_FRAGMENTMAP = 28;

  private static final int LAYOUT_FRAGMENTMESSAGE = 29;

  private static final int LAYOUT_FRAGMENTMESSAGECHILD = 30;

  private static final int LAYOUT_FRAGMENTMINE = 31;

  private static final int LAYOUT_FRAGMENTPASSWORDLOGINCHILD = 32;

  private static final int LAYOUT_FRAGMENTPOSITON = 33;

  private static final int LAYOUT_FRAGMENTSHOP = 34;

  private static final int LAYOUT_FRAGMENTSOS = 35;

  /**
   * The highest index, 36, equals the number of entries registered below, so a new layout needs
   * the next number, a put in the static block, a switch case and a tag entry.
   */
  private static final int LAYOUT_FRAGMENTUSE = 36;

  /**
   * Initial capacity 36 matches the entry count, so the array need not grow while the static block
   * fills it; it is a starting size, not a limit.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);

  static {
    // Keys are the app's R.layout resource ids, taken from the resource table; values are the
    // small local indexes above. For example, R.layout.activity_about maps to 1, so a later get
    // with that id returns 1 and selects the first switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.activity_add_friends, LAYOUT_ACTIVITYADDFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.activity_cancellation, LAYOUT_ACTIVITYCANCELLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.activity_help, LAYOUT_ACTIVITYHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.activity_info, LAYOUT_ACTIVITYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.activity_launcher, LAYOUT_ACTIVITYLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.activity_locus_detail, LAYOUT_ACTIVITYLOCUSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.activity_login2, LAYOUT_ACTIVITYLOGIN2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.activity_map_detail, LAYOUT_ACTIVITYMAPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.activity_member_money, LAYOUT_ACTIVITYMEMBERMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.activity_modify_password, LAYOUT_ACTIVITYMODIFYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.activity_my_attention_friends, LAYOUT_ACTIVITYMYATTENTIONFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.activity_position_detail, LAYOUT_ACTIVITYPOSITIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.activity_position_detail_has, LAYOUT_ACTIVITYPOSITIONDETAILHAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.activity_position_detail_red, LAYOUT_ACTIVITYPOSITIONDETAILRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.activity_position_record, LAYOUT_ACTIVITYPOSITIONRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.activity_qq_position, LAYOUT_ACTIVITYQQPOSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.activity_question, LAYOUT_ACTIVITYQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.activity_second, LAYOUT_ACTIVITYSECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.activity_use, LAYOUT_ACTIVITYUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.activity_wechat_packet, LAYOUT_ACTIVITYWECHATPACKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.activity_wechat_position, LAYOUT_ACTIVITYWECHATPOSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.fragment_loginchild, LAYOUT_FRAGMENTLOGINCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.fragment_map, LAYOUT_FRAGMENTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.fragment_messagechild, LAYOUT_FRAGMENTMESSAGECHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.fragment_password_loginchild, LAYOUT_FRAGMENTPASSWORDLOGINCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.fragment_positon, LAYOUT_FRAGMENTPOSITON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.fragment_shop, LAYOUT_FRAGMENTSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.fragment_sos, LAYOUT_FRAGMENTSOS);
    // A layout id missing from this block makes both getDataBinder overloads return null, even
    // when the tag map below knows that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.qr.trace.R.layout.fragment_use, LAYOUT_FRAGMENTUSE);
  }

  /**
   * Returns a new binding for a single-root layout, or null when layoutId is not in the lookup.
   * Throws when the root view of a known layout has no tag, or has a tag other than the one that
   * layout expects.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered id yields 0 here, which fails the next check and falls straight through to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Every case compares this same tag against a fixed string, so it is read once before the
      // switch.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is reported apart from a wrong one, and only for known layouts, so
        // untagged views of other layouts still reach the null return.
        throw new RuntimeException("view must have a tag");
      }
      // Each case follows one pattern: equals is called on the literal, so a tag of any type, or
      // one of the wrong type, is compared without a cast, and a mismatch throws
      // IllegalArgumentException naming the layout and the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // For example, layoutId R.layout.activity_about gives index 1; a root tagged
          // "layout/activity_about_0" yields an ActivityAboutBindingImpl, while a root tagged
          // "layout/activity_help_0" throws.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // String concatenation renders the tag through its toString, so a non-String tag also
          // shows up in the message.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDFRIENDS: {
          if ("layout/activity_add_friends_0".equals(tag)) {
            return new ActivityAddFriendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_friends is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCANCELLATION: {
          if ("layout/activity_cancellation_0".equals(tag)) {
            return new ActivityCancellationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cancellation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELP: {
          if ("layout/activity_help_0".equals(tag)) {
            return new ActivityHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFO: {
          if ("layout/activity_info_0".equals(tag)) {
            return new ActivityInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCHER: {
          if ("layout/activity_launcher_0".equals(tag)) {
            return new ActivityLauncherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCUSDETAIL: {
          if ("layout/activity_locus_detail_0".equals(tag)) {
            return new ActivityLocusDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_locus_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // activity_login and activity_login2 are separate resources with separate indexes; the
        // exact tag decides, so "layout/activity_login_0" under index 9 throws instead of building
        // the login2 binding.
        case  LAYOUT_ACTIVITYLOGIN2: {
          if ("layout/activity_login2_0".equals(tag)) {
            return new ActivityLogin2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPDETAIL: {
          if ("layout/activity_map_detail_0".equals(tag)) {
            return new ActivityMapDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMBERMONEY: {
          if ("layout/activity_member_money_0".equals(tag)) {
            return new ActivityMemberMoneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_member_money is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYPASSWORD: {
          if ("layout/activity_modify_password_0".equals(tag)) {
            return new ActivityModifyPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYATTENTIONFRIENDS: {
          if ("layout/activity_my_attention_friends_0".equals(tag)) {
            return new ActivityMyAttentionFriendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_attention_friends is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSITIONDETAIL: {
          if ("layout/activity_position_detail_0".equals(tag)) {
            return new ActivityPositionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_position_detail is invalid. Received: " + tag);
        }
        // The has and red position detail layouts are distinct resources with their own tags and
        // binding classes; a tag from one variant is rejected under another variant's index.
        case  LAYOUT_ACTIVITYPOSITIONDETAILHAS: {
          if ("layout/activity_position_detail_has_0".equals(tag)) {
            return new ActivityPositionDetailHasBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_position_detail_has is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSITIONDETAILRED: {
          if ("layout/activity_position_detail_red_0".equals(tag)) {
            return new ActivityPositionDetailRedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_position_detail_red is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSITIONRECORD: {
          if ("layout/activity_position_record_0".equals(tag)) {
            return new ActivityPositionRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_position_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQQPOSITION: {
          if ("layout/activity_qq_position_0".equals(tag)) {
            return new ActivityQqPositionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qq_position is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUESTION: {
          if ("layout/activity_question_0".equals(tag)) {
            return new ActivityQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECOND: {
          if ("layout/activity_second_0".equals(tag)) {
            return new ActivitySecondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_second is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSE: {
          if ("layout/activity_use_0".equals(tag)) {
            return new ActivityUseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_use is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWECHATPACKET: {
          if ("layout/activity_wechat_packet_0".equals(tag)) {
            return new ActivityWechatPacketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wechat_packet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWECHATPOSITION: {
          if ("layout/activity_wechat_position_0".equals(tag)) {
            return new ActivityWechatPositionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wechat_position is invalid. Received: " + tag);
        }
        // Fragment layouts go through the same tag check as activity layouts; nothing in this
        // method treats the two groups differently.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINCHILD: {
          if ("layout/fragment_loginchild_0".equals(tag)) {
            return new FragmentLoginchildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loginchild is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAP: {
          if ("layout/fragment_map_0".equals(tag)) {
            return new FragmentMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGE: {
          if ("layout/fragment_message_0".equals(tag)) {
            return new FragmentMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGECHILD: {
          if ("layout/fragment_messagechild_0".equals(tag)) {
            return new FragmentMessagechildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_messagechild is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASSWORDLOGINCHILD: {
          if ("layout/fragment_password_loginchild_0".equals(tag)) {
            return new FragmentPasswordLoginchildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_password_loginchild is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSITON: {
          if ("layout/fragment_positon_0".equals(tag)) {
            return new FragmentPositonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_positon is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOP: {
          if ("layout/fragment_shop_0".equals(tag)) {
            return new FragmentShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOS: {
          if ("layout/fragment_sos_0".equals(tag)) {
            return new FragmentSosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sos is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSE: {
          if ("layout/fragment_use_0".equals(tag)) {
            return new FragmentUseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_use is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from the lookup: the switch covers all 36 indexes the
    // lookup can return, and each case either returns or throws.
    return null;
  }

  /**
   * Overload for layouts bound over several root views. Returns null for a null or empty array and
   * for unknown layouts; for a known layout it only checks that the first view has a tag, then
   * returns null, since no case here builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking length first keeps views[0] below from throwing on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; a missing tag on a known layout throws, and any
      // present tag falls through to the null return.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id. A null tag or an unregistered tag
   * gives 0 instead of throwing.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unboxing a missing entry directly would throw NullPointerException, so the null check maps
    // it to 0. For example, "layout/fragment_sos_0" returns R.layout.fragment_sos, while
    // "layout/fragment_sos_1" returns 0 because only the _0 forms are registered.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding variable id; any id other than 0 or 1 gets SparseArray.get's
   * default, null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists other mappers to consult for layouts these tables do not know. A new instance of each is
   * built on every call, and the list's capacity of 2 fits exactly these two entries.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The dependencies are only returned here; this class never queries them itself.
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of binding variable ids. As a static nested class, it is initialized on first
   * use, the first convertBrIdToString call, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 maps to "_all" and id 1 maps to "viewModel"; these are the only two names this table
      // can return.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Maps each root tag string to its resource id, initialized on the first getLayoutId call with a
   * non-null tag. Each key must equal the literal in the matching switch case, or a tag
   * getLayoutId recognises would be rejected by getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The requested capacity of 36 rounds up to a 64-slot table whose 48-entry threshold holds all
     * 36 tags without resizing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

    static {
      // Every key follows the layout/<name>_0 pattern, and the _0 suffix is the only one the
      // switch cases accept.
      sKeys.put("layout/activity_about_0", com.qr.trace.R.layout.activity_about);
      sKeys.put("layout/activity_add_friends_0", com.qr.trace.R.layout.activity_add_friends);
      sKeys.put("layout/activity_cancellation_0", com.qr.trace.R.layout.activity_cancellation);
      sKeys.put("layout/activity_help_0", com.qr.trace.R.layout.activity_help);
      sKeys.put("layout/activity_info_0", com.qr.trace.R.layout.activity_info);
      sKeys.put("layout/activity_launcher_0", com.qr.trace.R.layout.activity_launcher);
      sKeys.put("layout/activity_locus_detail_0", com.qr.trace.R.layout.activity_locus_detail);
      sKeys.put("layout/activity_login_0", com.qr.trace.R.layout.activity_login);
      sKeys.put("layout/activity_login2_0", com.qr.trace.R.layout.activity_login2);
      sKeys.put("layout/activity_main_0", com.qr.trace.R.layout.activity_main);
      sKeys.put("layout/activity_map_detail_0", com.qr.trace.R.layout.activity_map_detail);
      sKeys.put("layout/activity_member_money_0", com.qr.trace.R.layout.activity_member_money);
      sKeys.put("layout/activity_modify_password_0", com.qr.trace.R.layout.activity_modify_password);
      sKeys.put("layout/activity_my_attention_friends_0", com.qr.trace.R.layout.activity_my_attention_friends);
      sKeys.put("layout/activity_position_detail_0", com.qr.trace.R.layout.activity_position_detail);
      sKeys.put("layout/activity_position_detail_has_0", com.qr.trace.R.layout.activity_position_detail_has);
      sKeys.put("layout/activity_position_detail_red_0", com.qr.trace.R.layout.activity_position_detail_red);
      sKeys.put("layout/activity_position_record_0", com.qr.trace.R.layout.activity_position_record);
      sKeys.put("layout/activity_qq_position_0", com.qr.trace.R.layout.activity_qq_position);
      sKeys.put("layout/activity_question_0", com.qr.trace.R.layout.activity_question);
      sKeys.put("layout/activity_second_0", com.qr.trace.R.layout.activity_second);
      sKeys.put("layout/activity_settings_0", com.qr.trace.R.layout.activity_settings);
      sKeys.put("layout/activity_use_0", com.qr.trace.R.layout.activity_use);
      sKeys.put("layout/activity_wechat_packet_0", com.qr.trace.R.layout.activity_wechat_packet);
      sKeys.put("layout/activity_wechat_position_0", com.qr.trace.R.layout.activity_wechat_position);
      sKeys.put("layout/fragment_home_0", com.qr.trace.R.layout.fragment_home);
      sKeys.put("layout/fragment_loginchild_0", com.qr.trace.R.layout.fragment_loginchild);
      sKeys.put("layout/fragment_map_0", com.qr.trace.R.layout.fragment_map);
      sKeys.put("layout/fragment_message_0", com.qr.trace.R.layout.fragment_message);
      sKeys.put("layout/fragment_messagechild_0", com.qr.trace.R.layout.fragment_messagechild);
      sKeys.put("layout/fragment_mine_0", com.qr.trace.R.layout.fragment_mine);
      sKeys.put("layout/fragment_password_loginchild_0", com.qr.trace.R.layout.fragment_password_loginchild);
      // Keys are matched by exact string equality, so a name such as fragment_positon must be
      // spelled exactly as in its switch case and resource name.
      sKeys.put("layout/fragment_positon_0", com.qr.trace.R.layout.fragment_positon);
      sKeys.put("layout/fragment_shop_0", com.qr.trace.R.layout.fragment_shop);
      sKeys.put("layout/fragment_sos_0", com.qr.trace.R.layout.fragment_sos);
      // This is the last of 36 entries, matching the 36 keys in INTERNAL_LAYOUT_ID_LOOKUP; a new
      // layout needs both tables and the switch updated together.
      sKeys.put("layout/fragment_use_0", com.qr.trace.R.layout.fragment_use);
    }
  }
}
