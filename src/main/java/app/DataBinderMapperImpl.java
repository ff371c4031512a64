/*
 * Looks up the data binding class for an inflated layout and checks that the layout's root view
 * carries the matching tag. LAYOUT_IDS turns a layout resource id into an internal index from 1 to
 * 16. getDataBinder switches on that index, checks the root view's tag and builds the matching
 * binding. getLayoutId goes the other way, from a tag back to a resource id, by reading
 * LAYOUT_TAGS at that same index minus one. So the order of the puts, the switch cases and
 * LAYOUT_TAGS must stay in step. Unknown layouts give null or 0, and collectDependencies returns
 * the base adapters mapper as the single dependency.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ThemeSliderBindingImpl;
import app.databinding.MyWorksBindingImpl;
import app.databinding.StickerItemBindingImpl;
import app.databinding.LoadingBinding;
import app.databinding.TextInputBinding;
import app.databinding.AlignBinding;
import app.databinding.ListBinding;
import app.databinding.OpacityBinding;
import app.databinding.TextSeekBarBinding;
import app.databinding.DualSeekBarScrollBinding;
import app.databinding.TabsPagerImplBinding;
import app.databinding.TabsPagerLayoutImplBinding;
import app.databinding.ColorViewBinding;
import app.databinding.FontItemBindingImpl;
import app.databinding.ImageItemBindingImpl;
import app.databinding.ShareBindingImpl;

import com.dreamhouseapps.love_frame.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

   /**
    * Keys are layout resource ids and values are case numbers 1 to 16. SparseIntArray.get returns
    * 0 for a missing key, so 0 is kept free to mean "not mapped".
    */
   public static final android.util.SparseIntArray LAYOUT_IDS;

   static {
      // The capacity of 16 equals the number of entries put below.
      SparseIntArray layoutIds = new SparseIntArray(16);
      LAYOUT_IDS = layoutIds;
      DataBinderMapperImpl.LAYOUT_IDS.put(R.layout.activity_home, 1);
      DataBinderMapperImpl.LAYOUT_IDS.put(R.layout.activity_my_work, 2);
      DataBinderMapperImpl.LAYOUT_IDS.put(R.layout.activity_share, 3);
      DataBinderMapperImpl.LAYOUT_IDS.put(R.layout.activity_splash, 4);
      DataBinderMapperImpl.LAYOUT_IDS.put(R.layout.dialog_text_input, 5);
      DataBinderMapperImpl.LAYOUT_IDS.put(R.layout.fragment_alignment, 6);
      DataBinderMapperImpl.LAYOUT_IDS.put(R.layout.fragment_list, 7);
      DataBinderMapperImpl.LAYOUT_IDS.put(R.layout.fragment_opacity, 8);
      DataBinderMapperImpl.LAYOUT_IDS.put(R.layout.fragment_shadow, 9);
      DataBinderMapperImpl.LAYOUT_IDS.put(R.layout.fragment_spacing, 10);
      DataBinderMapperImpl.LAYOUT_IDS.put(R.layout.fragment_sticker, 11);
      DataBinderMapperImpl.LAYOUT_IDS.put(R.layout.fragment_text, 12);
      DataBinderMapperImpl.LAYOUT_IDS.put(R.layout.item_color, 13);
      DataBinderMapperImpl.LAYOUT_IDS.put(R.layout.item_font, 14);
      DataBinderMapperImpl.LAYOUT_IDS.put(R.layout.item_my_work, 15);
      DataBinderMapperImpl.LAYOUT_IDS.put(R.layout.item_sticker, 16);
   }

   @Override  // DataBinderMapper
   public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // A layout id not in the table reads as 0, fails the check below and reaches the final
      // return null without looking at the view.
      int layout = DataBinderMapperImpl.LAYOUT_IDS.get(layoutId);
      if(layout > 0) {
         // The tag is checked only once the layout is known; a null tag throws before any case
         // runs.
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }

         // For example, R.layout.fragment_shadow maps to 9, so the tag must equal
         // "layout/fragment_shadow_0" and a TextSeekBarBinding is returned. A view whose tag names
         // any other layout gets an IllegalArgumentException.
         switch(layout) {
            case 1: {
               if(!"layout/activity_home_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
               }

               return new ThemeSliderBindingImpl(component, view);
            }
            case 2: {
               if(!"layout/activity_my_work_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_my_work is invalid. Received: " + tag);
               }

               return new MyWorksBindingImpl(component, view);
            }
            case 3: {
               if(!"layout/activity_share_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
               }

               return new ShareBindingImpl(component, view);
            }
            case 4: {
               if(!"layout/activity_splash_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
               }

               return new LoadingBinding(component, view);
            }
            case 5: {
               if(!"layout/dialog_text_input_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for dialog_text_input is invalid. Received: " + tag);
               }

               return new TextInputBinding(component, view);
            }
            case 6: {
               if(!"layout/fragment_alignment_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for fragment_alignment is invalid. Received: " + tag);
               }

               return new AlignBinding(component, view);
            }
            case 7: {
               if(!"layout/fragment_list_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for fragment_list is invalid. Received: " + tag);
               }

               return new ListBinding(component, view);
            }
            case 8: {
               if(!"layout/fragment_opacity_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for fragment_opacity is invalid. Received: " + tag);
               }

               return new OpacityBinding(component, view);
            }
            case 9: {
               if(!"layout/fragment_shadow_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for fragment_shadow is invalid. Received: " + tag);
               }

               return new TextSeekBarBinding(component, view);
            }
            case 10: {
               if(!"layout/fragment_spacing_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for fragment_spacing is invalid. Received: " + tag);
               }

               return new DualSeekBarScrollBinding(component, view);
            }
            case 11: {
               if(!"layout/fragment_sticker_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for fragment_sticker is invalid. Received: " + tag);
               }

               return new TabsPagerImplBinding(component, view);
            }
            case 12: {
               if(!"layout/fragment_text_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for fragment_text is invalid. Received: " + tag);
               }

               return new TabsPagerLayoutImplBinding(component, view);
            }
            case 13: {
               if(!"layout/item_color_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for item_color is invalid. Received: " + tag);
               }

               return new ColorViewBinding(component, view);
            }
            case 14: {
               if(!"layout/item_font_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for item_font is invalid. Received: " + tag);
               }

               return new FontItemBindingImpl(component, view);
            }
            case 15: {
               if(!"layout/item_my_work_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for item_my_work is invalid. Received: " + tag);
               }

               return new ImageItemBindingImpl(component, view);
            }
            case 16: {
               if(!"layout/item_sticker_0".equals(tag)) {
                  throw new IllegalArgumentException("The tag for item_sticker is invalid. Received: " + tag);
               }

               return new StickerItemBindingImpl(component, view);
            }
            // Reached only if LAYOUT_IDS gains a value with no case here.
            default: {
               return null;
            }
         }
      }

      return null;
   }

   @Override  // DataBinderMapper
   public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // A null or empty array skips every check. For a known layout, the first view must have a
      // tag. Every path then returns null, so no binding is built from a view array.
      boolean noViews = views == null || views.length == 0 ? true : false;
      if(!noViews) {
         int layout = DataBinderMapperImpl.LAYOUT_IDS.get(layoutId);
         if(layout > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
         }
      }

      return null;
   }

   /**
    * The root tag of each mapped layout, in case order 1..16.
    */
   private static final String[] LAYOUT_TAGS = {
      "layout/activity_home_0", "layout/activity_my_work_0", "layout/activity_share_0",
      "layout/activity_splash_0", "layout/dialog_text_input_0", "layout/fragment_alignment_0",
      "layout/fragment_list_0", "layout/fragment_opacity_0", "layout/fragment_shadow_0",
      "layout/fragment_spacing_0", "layout/fragment_sticker_0", "layout/fragment_text_0",
      "layout/item_color_0", "layout/item_font_0", "layout/item_my_work_0", "layout/item_sticker_0"};

   /**
    * Linear scan over all 16 entries. Example: the tag "layout/item_font_0" is found at value 14,
    * that is LAYOUT_TAGS[13], and the result is R.layout.item_font.
    */
   @Override  // DataBinderMapper
   public int getLayoutId(String tag) {
      for(int i = 0; i < LAYOUT_IDS.size(); i++) {
         // The values start at 1, hence the minus one. A value outside 1..16 would index past the
         // array and throw. A null tag never matches, since equals(null) is false.
         if(LAYOUT_TAGS[LAYOUT_IDS.valueAt(i) - 1].equals(tag)) {
            return LAYOUT_IDS.keyAt(i);
         }
      }

      // 0 means no layout matched, the same value SparseIntArray uses for a missing key.
      return 0;
   }

   @Override  // DataBinderMapper
   public String convertBrIdToString(int localId) {
      // No BR class is generated, so no variable id has a name.
      return null;
   }

   @Override  // DataBinderMapper
   public List<DataBinderMapper> collectDependencies() {
      // Sized for the single mapper added next.
      ArrayList<DataBinderMapper> list = new ArrayList<>(1);
      list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return list;
   }
}
