package android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.zenralix.meetyou.R;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    /** Every layout that the mapper knows inflates into its binding, each view and include bound. */
    @Test
    public void eachMappedLayoutBindsAllItsViews() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        DataBinderMapper mapper = new DataBinderMapper();
        int mapped = 0;
        for (File file : new File("src/main/res/layout").listFiles()) {
            String name = file.getName().replace(".xml", "");
            String tag = "layout/" + name + "_0";
            int layoutId = R.layout.class.getField(name).getInt(null);
            if (mapper.getLayoutId(tag) == 0) {
                continue;
            }
            assertEquals(name, layoutId, mapper.getLayoutId(tag));
            if (name.equals("activity_main")) {
                // its pager's pages need the main screen as host: the start test binds it there
                mapped++;
                continue;
            }
            assertTrue(name, new String(Files.readAllBytes(file.toPath())).contains("\"" + tag + "\""));
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, null, false);
            assertNotNull(name, binding);
            assertEquals(name, binding, DataBindingUtil.getBinding(binding.getRoot()));
            for (Field field : binding.getClass().getDeclaredFields()) {
                boolean bound = View.class.isAssignableFrom(field.getType())
                        || ViewDataBinding.class.isAssignableFrom(field.getType());
                // bound views are final; a variable (such as a page view set by its host) is not
                if (bound && !Modifier.isStatic(field.getModifiers()) && Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    assertNotNull(name + "." + field.getName(), field.get(binding));
                }
            }
            binding.executePendingBindings();
            assertTrue(name, !binding.hasPendingBindings());
            mapped++;
        }
        // every binding class in the build has its layout in the mapper
        String[] built = new File("target/classes/com/zenralix/meetyou/databinding").list((dir, n) -> n.endsWith("Binding.class"));
        assertEquals(built.length, mapped);
        // a layout without a binding class, set as content as the sign-in screen does
        assertNull(DataBindingUtil.setContentView(activity, R.layout.activity_sign_in));
        assertNotNull(activity.findViewById(R.id.container));
    }
}
