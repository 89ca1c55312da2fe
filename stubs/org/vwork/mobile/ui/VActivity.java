// Stand-in for the vwork UI framework, which no registry serves.
package org.vwork.mobile.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.vwork.mobile.ui.listener.VAdapterListener;
import org.vwork.mobile.ui.listener.VItemClickListener;
import org.vwork.mobile.ui.listener.VNotificationListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VNotificationTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.utils.base.VParamKey;
import org.vwork.utils.base.VParams;

public abstract class VActivity extends Activity {
	/** Params handed on, by the index an intent carries; 0 is none. */
	private static final List<VParams> PARAMS = new ArrayList<>(List.of(new VParams()));
	private static final List<VActivity> OPEN = new ArrayList<>();
	private VParams params;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		params = PARAMS.get(getIntent().getIntExtra("params", 0));
		VLayoutTag tag = getClass().getAnnotation(VLayoutTag.class);
		if (tag != null) {
			setContentView(tag.value());
			Class<?> c = getClass();
			do {
				bind(this, c, getWindow().getDecorView());
				c = c.getSuperclass();
			} while (tag.initParent() && c != VActivity.class);
		}
		OPEN.add(this);
		onInitData();
		onInitView();
	}

	@Override
	protected void onDestroy() {
		OPEN.remove(this);
		super.onDestroy();
	}

	protected void onInitData() {
	}

	protected void onInitView() {
	}

	public static void sendNotification(String key, Object value) {
		for (VActivity screen : new ArrayList<>(OPEN)) {
			VNotificationTag tag = screen.getClass().getAnnotation(VNotificationTag.class);
			if (tag != null && Arrays.asList(tag.value()).contains(key)) {
				((VNotificationListener) screen).onNotification(key, value);
			}
		}
	}

	public Object getParam(VParamKey key) {
		return params.get(key);
	}

	public VParams createParams(VParamKey key, Object value) {
		return new VParams().set(key, value);
	}

	public Intent createIntent(Class<?> screen, VParams params) {
		PARAMS.add(params);
		return new Intent(this, screen).putExtra("params", PARAMS.size() - 1);
	}

	public void openActivity(Class<?> screen) {
		startActivity(new Intent(this, screen));
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void displayDialog(Dialog dialog) {
		dialog.show();
	}

	private void bind(Object target, Class<?> c, View root) {
		for (Field field : c.getDeclaredFields()) {
			VViewTag tag = field.getAnnotation(VViewTag.class);
			if (tag != null) {
				View view = root.findViewById(tag.value());
				try {
					field.setAccessible(true);
					field.set(target, view);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
				if (view instanceof ListView && target instanceof VAdapterListener) {
					listen((ListView) view, (VAdapterListener) target);
				}
			}
		}
	}

	private void listen(final ListView list, final VAdapterListener listener) {
		list.setAdapter(new BaseAdapter() {
			public int getCount() {
				return listener.getItemCount(list);
			}

			public Object getItem(int position) {
				return null;
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View view, ViewGroup parent) {
				if (view == null) {
					VAdapterItem item = listener.createItem(list, 0, position);
					view = getLayoutInflater().inflate(item.getClass().getAnnotation(VLayoutTag.class).value(), parent, false);
					bind(item, item.getClass(), view);
					view.setTag(item);
				}
				((VAdapterItem) view.getTag()).onBind(position);
				return view;
			}
		});
		list.setOnItemClickListener((parent, view, position, id) -> {
			if (view.getTag() instanceof VItemClickListener) {
				((VItemClickListener) view.getTag()).onItemClick(position, view);
			}
		});
	}
}
