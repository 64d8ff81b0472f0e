/*
 * Shows the offline cached items of one group, read from the Activity's "group_name" extra, in a
 * list with a view mode and an edit mode for multi-select and delete. onCreate builds the adapter,
 * which queries OfflineResourceManager and wraps each resource with a selected flag. initViews
 * then binds the list and the back, edit, select-all and delete controls. Selection state lives in
 * each wrapper and is mirrored in the row icon's tag, and every selection change ends with
 * updateEditBar(couldSelectAll()) to refresh the select-all bar. onResume and onPause bracket the
 * MobclickAgent page timing and refresh the storage-space text.
 */
package com.valdelio.ebooksystem.user.data.offlinestore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.mediaplay.custom.FullScreenVideoActivity;
import com.valdelio.ebooksystem.utils.DeviceSpace;
import com.valdelio.ebooksystem.utils.DeviceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 离线缓存条目页Fragment. 展示具体的离线缓存条目.
 */
public class OfflineResourceItemFragment extends Fragment {

	private final String TAG = OfflineResourceItemFragment.class.getSimpleName();
	/**
	 * Page name passed to both MobclickAgent.onPageStart and onPageEnd, so the two calls pair up
	 * for this page.
	 */
	private final String TAG_CH = "离线缓存条目页Fragment";
	
	private RelativeLayout goBackLayout = null;
	private ImageView goBackImageView = null;
	private TextView editTextView = null;
	private ProgressBar deviceSpaceProgressBar = null;
	private TextView deviceSpaceTextView = null;
	/**
	 * Stays the empty string when the Activity's extras lack "group_name", and that empty value is
	 * then what the adapter queries with.
	 */
	private String offlineResourceGroupName = "";
	private ListView offlineResourceItemListView = null;
	/**
	 * Created in loadData or, failing that, in initViews, and shared by every listener below,
	 * which all null-check it before use.
	 */
	private OfflineResourceItemListViewAdapter adapter = null;
	private RelativeLayout editBarLayout = null;
	private ImageView selectAllImageView = null;
	private TextView selectAllTextView = null;
	private TextView selectedInfoTextView = null;
	private Button deleteButton = null;
	
	// Mode. 界面模式.
	private enum Mode {
		VIEW, // 浏览模式.
		EDIT, // 编辑模式, 可以多选, 删除等方式.
	}
	
	// selected. 选中状态.
	private String tagSelected = "selected";
	// unselected. 未选中状态.
	private String tagUnselected = "unselected";
	
	/**
	 * loadData runs here, before onCreateView, so the adapter already holds its data when
	 * initViews attaches it to the list.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.offline_resource_item_fragment, container, false);
		initViews(view);	
		return view;
	}
	
	/**
	 * loadData.加载数据.
	 */
	private void loadData() {
		// The fragment is attached before onCreate runs, so getActivity() returns the host whose
		// launching Intent carries the group name.
		Intent intent = getActivity().getIntent();
		if( null != intent ) {
			Bundle bundle = intent.getExtras();
			String key = "group_name";
			if( bundle != null && bundle.containsKey(key) ) {
				offlineResourceGroupName = bundle.getString(key);	
			}
			// The adapter is only built when an Intent exists; initViews builds one with the
			// default group name otherwise.
			adapter = new OfflineResourceItemListViewAdapter(
					getActivity(),
					offlineResourceGroupName);
		}
	}
	
	/**
	 * initViews. 初始化视图.
	 */
	private void initViews(View rootView) {
		// 返回监听.
		View.OnClickListener backClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back layout and the back icon share this listener, so either one closes the
				// host Activity.
				getActivity().finish();
			}
		};
		
		// 返回事件.
		goBackLayout = (RelativeLayout) rootView.findViewById(R.id.go_back_layout);
		if( null != goBackLayout ) {
			goBackLayout.setOnClickListener(backClickListener);
		}
		goBackImageView = (ImageView) rootView.findViewById(R.id.go_back_image);
		if( null != goBackImageView ) {
			goBackImageView.setOnClickListener(backClickListener);
		}
		
		// 编辑事件.
		View.OnClickListener editClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The clicked view is cast to TextView because its current label decides the
				// direction of the toggle.
				if( null != adapter && null != v && v instanceof TextView ) {
					TextView editTextView = (TextView) v;
					String editNewText = "完成";
					String sourceText = editTextView.getText().toString();
					
					// 默认是编辑模式.
					Mode newMode = Mode.EDIT;
					// 默认是 visible, VISIBLE.
					int visibility = View.VISIBLE;
					// When the label reads 编辑 the screen enters EDIT mode, relabels to 完成 and
					// shows the edit bar; any other label returns to VIEW mode and hides the bar.
					// The selected flags are not cleared by leaving edit mode.
					if( null != sourceText && sourceText.equalsIgnoreCase("编辑") ) {
						// 设置为完成的模式.
						editNewText = "完成";
						// 设置为编辑模式.
						newMode = Mode.EDIT;
						// 设置为可见状态.
						visibility = View.VISIBLE;
					} else {
						// 设置为编辑模式.
						editNewText = "编辑";
						// 设置为完成的模式.
						newMode = Mode.VIEW;
						// 设置为不可见状态.
						visibility = View.GONE;
					}
					
					// 1. 列表视图需要进行模式更新.
					adapter.setMode(newMode);
					// 2. 文本信息, 有状态切换.
					editTextView.setText(editNewText);
					// 3. 更新最底部的 DeleteBar UI 状态.
					if( null != editBarLayout ) {
						// The bar holds the select-all and delete controls, so it is only visible
						// in EDIT mode.
						editBarLayout.setVisibility(visibility);
					}
				}
			}
		};
		
		// 编辑事件.
		editTextView = (TextView)rootView.findViewById(R.id.edit_text);
		if( null != editTextView ) {
			editTextView.setOnClickListener(editClickListener);
		}
		// 存储空间进度条.
		deviceSpaceProgressBar = (ProgressBar) rootView.findViewById(R.id.device_space_progress_bar);
		// 存储空间显示.
		deviceSpaceTextView = (TextView) rootView.findViewById(R.id.device_space_text);
		// 离线缓存条目视图.
		offlineResourceItemListView = (ListView)rootView.findViewById(R.id.offline_resource_item_list);
		if( null != offlineResourceItemListView ) {
			// Fallback for when loadData found no Intent, so the list always gets an adapter.
			if( null == adapter ) {
				adapter = new OfflineResourceItemListViewAdapter(getActivity(), offlineResourceGroupName);
			}
			offlineResourceItemListView.setAdapter(adapter);
			offlineResourceItemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if( null != adapter ) {
						try {
							// 列表数据项是包装类, 从中取出离线资源.
							OfflineResourceWrapper wrapper = (OfflineResourceWrapper) adapter.getItem(position);
							// Rows whose resource or URL is null are ignored; otherwise the URL is
							// handed to the full-screen video player.
							OfflineResource item = null != wrapper ? wrapper.resource : null;
							if( null != item && null != item.getResourceUrl() ) {
								Context context = getActivity();
								Intent intent = new Intent(context, FullScreenVideoActivity.class);						
								
								Bundle bundle = new Bundle();
								// FullScreenVideoActivity reads the URL under this "video_url"
								// key.
								bundle.putString("video_url", item.getResourceUrl());
								intent.putExtras(bundle);
								
								context.startActivity(intent);
							}
						} catch(Exception e) {
							// Any exception from the cast or the Activity launch is printed and
							// swallowed, so a bad row does nothing instead of crashing.
							e.printStackTrace();
						}
					}
				}
				
			});
		}
		
		// 更新全选接口.
		View.OnClickListener selectAllClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if( null != adapter ) {
						// The flip happens first, so couldSelectAll() then reports the new state.
						// For example, after selecting everything it returns false and the bar
						// switches to the all-selected look.
						adapter.reverseSelectAll();
						updateEditBar(adapter.couldSelectAll());
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		};
		
		// 底部编辑栏.
		editBarLayout = (RelativeLayout)rootView.findViewById(R.id.edit_bar_layout);
		if( null != editBarLayout ) {
			// The whole edit bar acts as the select-all toggle, not only its icon.
			editBarLayout.setOnClickListener(selectAllClickListener);
		}
		
		// 全选文本.
		selectAllTextView = (TextView) rootView.findViewById(R.id.select_all_text);
		// 全选图标.
		selectAllImageView = (ImageView) rootView.findViewById(R.id.select_all_image);
		if( null != selectAllImageView ) {
			if( null != adapter ) {
				// Puts the select-all icon and text in step with the freshly loaded data, which
				// starts with nothing selected. This runs only when the icon view exists.
				updateEditBar(adapter.couldSelectAll());
			}
			selectAllImageView.setOnClickListener(selectAllClickListener);
		}		
		// 自由的选择信息切换器.
		selectedInfoTextView = (TextView) rootView.findViewById(R.id.selected_info_text);
		// 删除按钮.
		deleteButton = (Button) rootView.findViewById(R.id.delete_resources_btn);
		if( null != deleteButton ) {
			deleteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if( null != adapter ) {
						// deleteSelected removes the rows from storage and the list. The bar is
						// then recomputed, and updateViews refreshes the storage figures that the
						// deletion changed.
						adapter.deleteSelected();
						updateEditBar(adapter.couldSelectAll());
						updateViews();
					}
				}
			});
		}
	}
	
	/**
	 * updateEditBar. 动态的更新编辑栏.
	 */
	private void updateEditBar(boolean couldSelectAll) {
		// couldSelectAll true means some row is still unselected, so the bar offers the select-all
		// action with the unselected icon. False shows the selected icon and the 全不选 text. The tag
		// mirrors the icon the same way getView does for row icons.
		String bgTag = couldSelectAll ? tagUnselected : tagSelected;
		int imageResourceId = couldSelectAll ? 
				R.drawable.offline_resource_unselected
				: R.drawable.offline_resource_selected;
		String textInfo = couldSelectAll ? "全选" : "全不选";
		if( null != selectAllImageView ) {
			selectAllImageView.setTag(bgTag);
			selectAllImageView.setImageResource(imageResourceId);
		}
		if( null != selectAllTextView ) {
			selectAllTextView.setText(textInfo);
		}
	}
	
	/**
	 * updateViews. 更新View.
	 */
	private void updateViews() {
		try {
			// 更新设备存储空间.
			if( null != deviceSpaceTextView ) {
				// Builds the used and remaining external storage text from DeviceUtil; a null
				// result leaves the previous text in place, and any exception is only printed.
				DeviceSpace deviceSpace = DeviceUtil.getDeviceSpace();
				if( null != deviceSpace ) {
					StringBuilder builder = new StringBuilder();
					builder.append("已用").append(deviceSpace.externalUsedSizeStr())
						.append(", 剩余").append(deviceSpace.externalAvailSizeStr());
					deviceSpaceTextView.setText(builder.toString());
				}
			}		
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
		
	@Override
	public void onResume() {
		super.onResume();
		// Called on every resume so that the storage figures are current when the user returns to
		// the page.
		MobclickAgent.onPageStart(TAG_CH); // 统计页面
		updateViews();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the page timing started in onResume with the same TAG_CH name.
		MobclickAgent.onPageEnd(TAG_CH);
	}

	/**
	 * class OfflineResourceItemListViewAdapter. 离线缓存列表视图数据适配器.
	 *
	 */
	private class OfflineResourceItemListViewAdapter extends BaseAdapter {
		private LayoutInflater inflater = null;
		private String offlineResourceGroupName = "";
		private List<OfflineResourceWrapper> dataSource = null;
		/**
		 * The adapter's own copy of the screen mode. It drives the visibility of each row's select
		 * layout and starts as VIEW, matching the hidden edit bar.
		 */
		private Mode curMode = Mode.VIEW;
		
		// 构造函数.
		public OfflineResourceItemListViewAdapter(Context context, String offlineResourceGroupName) {
			// Calls the adapter's own loadData, which shadows the fragment's method of the same
			// name, so the list is filled at construction.
			inflater = LayoutInflater.from(context);
			this.offlineResourceGroupName = offlineResourceGroupName;
			loadData();
		}

		/**
		 * setMode. 设置模式.
		 */
		private void setMode(Mode mode) {
			// notifyDataSetChanged makes getView run again for the visible rows, which shows or
			// hides each select layout according to the new mode.
			curMode = mode;
			notifyDataSetChanged();
		}

		/**
		 * setofflineResourceGroupName. 设置新的组.
		 */
		public void setofflineResourceGroupName(String offlineResourceGroupName) {
			// Reloads from storage, which builds new wrappers, so all previous selections are
			// dropped.
			this.offlineResourceGroupName = offlineResourceGroupName;
			loadData();
			notifyDataSetChanged();
		}
		
		/**
		 * loadData. 加载数据.
		 */
		private void loadData() {
			// Replaces the list on every call, so each load starts with every wrapper unselected.
			dataSource = new LinkedList<OfflineResourceItemFragment.OfflineResourceWrapper>();
			List<OfflineResource> offlineResourceList = 
					OfflineResourceManager.queryOfflineResourcesInGroup(getActivity(), offlineResourceGroupName);
			if( null != offlineResourceList ) {
				for(OfflineResource offlineResource : offlineResourceList) {
					// Null entries are skipped here, which is why later code can call
					// wrapper.resource.getId() without a null check on resource.
					if( null == offlineResource ) {
						continue;
					}
					OfflineResourceWrapper wrapper = new OfflineResourceWrapper(offlineResource, false);
					dataSource.add(wrapper);
				}
			}
		}
		
		@Override
		public int getCount() {
			// A null source counts as zero rows.
			return dataSource == null ? 0 : dataSource.size();
		}

		@Override
		public Object getItem(int position) {
			// An out-of-range position yields null instead of throwing, and every caller
			// null-checks the result.
			return (dataSource != null && position >= 0 && position < dataSource.size()) ? 
					dataSource.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id; no stable ids are kept.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			OfflineResourceItemHolder listViewHolder = null;			        
            // Standard holder pattern: inflate and look up the child views once, keep them in the
            // view tag, and reuse them when the ListView recycles the row.
            if (convertView == null) {
            	// 数据填充.
                convertView = inflater.inflate(R.layout.offline_resource_item_list_item, null);
                // 创建视图持有者.
                listViewHolder = new OfflineResourceItemHolder();
                
                // 如下是, 更新listViewHolder. 重要!!!
                // 1. 更新控件.
                listViewHolder.selectLayout = (RelativeLayout) convertView.findViewById(R.id.offline_resource_item_select_layout);
                listViewHolder.selectImageView = (ImageView) convertView.findViewById(R.id.offline_resource_item_select_image);
                listViewHolder.iconImageView = (ImageView) convertView.findViewById(R.id.offline_resource_item_icon_image);
                listViewHolder.resourceItemTitleTextView = (TextView) convertView.findViewById(R.id.offline_resource_item_title_text);
                listViewHolder.resourceItemStatusTextView = (TextView) convertView.findViewById(R.id.offline_resource_item_status_text);
                listViewHolder.resourceItemStatusDetailTextView = (TextView) convertView.findViewById(R.id.offline_resource_item_status_detail_text);
                listViewHolder.resourceSizeTextView = (TextView) convertView.findViewById(R.id.offline_resource_item_size_text);
                listViewHolder.operationImageView = (ImageView) convertView.findViewById(R.id.offline_resource_item_operation_image);
               
                // save the listViewHolder to convertView.
                convertView.setTag(listViewHolder);
            } else {
                // get it from convertView.
                listViewHolder = (OfflineResourceItemHolder) convertView.getTag();
            }
                       
            // 2. 更新数据已经回调事件.父类没做. 得自己做.
            if( null != listViewHolder ) {
            	// A null wrapper or resource leaves the recycled row showing whatever it last
            	// displayed.
            	OfflineResourceWrapper wrapper = (OfflineResourceWrapper) getItem(position);
            	if( null != wrapper && null != wrapper.resource ) {
            		// Records the holder that this row was last bound to, so onItemSelect can
            		// change the icon in place without a full refresh.
            		wrapper.listViewHolder = listViewHolder;
            		OfflineResource resource = wrapper.resource;
            		
            		// 更新 resourceItemTitleTextView, 数据更新.
            		if( null != listViewHolder.resourceItemTitleTextView ) {
            			String title = "";
            			if( null != resource && null != resource.getResourceName()) {
            				title = resource.getResourceName();
            			}
            			// The title and the status-detail text are both filled from the resource
            			// name.
            			listViewHolder.resourceItemTitleTextView.setText(title);
            		}
            		
            		// 更新 resourceItemStatusDetailTextView, 数据更新.
            		if( null != listViewHolder.resourceItemStatusDetailTextView ) {
            			String detailInfo = "";
            			if( null != resource && null != resource.getResourceName()) {
            				detailInfo = resource.getResourceName();
            			}
            			listViewHolder.resourceItemStatusDetailTextView.setText(detailInfo);
            		}
            		
            		// 更新选中状态/模式切换. selectLayout
            		if( null != listViewHolder.selectLayout ) {
            			// Select controls appear only in EDIT mode; the default VIEW mode hides
            			// them.
            			int visibility = curMode == Mode.VIEW ? View.GONE : View.VISIBLE;
            			listViewHolder.selectLayout.setVisibility(visibility);
            		}
            		
            		// 更新 selectImageView, 选择图标.数据更新.
            		if( null != listViewHolder.selectImageView ) {
            			// The icon and its tag both follow wrapper.selected, which keeps the tag
            			// usable as the state source in onItemSelect.
            			int imageResourceId = wrapper.selected ? R.drawable.offline_resource_selected
            					: R.drawable.offline_resource_unselected;
            			listViewHolder.selectImageView.setImageResource(imageResourceId);
            			// 更新背景.
            			listViewHolder.selectImageView.setTag(wrapper.selected ? tagSelected : tagUnselected);
            			// 更新选中事件, Click, !!!
            			final int finalPosition = position;
            			// The listener is rebound on every bind so that a recycled row reports its
            			// current position, not the one it had before.
            			listViewHolder.selectImageView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								onItemSelect(finalPosition);
							}
						});
            		}
            		
            		// 更新 operationImageView, 说明图标, 动画等.
            		if( null != listViewHolder.operationImageView ) {
            			// The operation icon only shows a toast message.
            			listViewHolder.operationImageView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Toast.makeText(getActivity(), "点击了状态按钮", Toast.LENGTH_SHORT).show();								
							}
						});
            		}
            	}
            }
			return convertView;
		}

		/**
		 * couldSelectAll. 是否还有未选中的条目.
		 */
		private boolean couldSelectAll() {
			// Returns true as soon as one non-null wrapper is unselected. For example, 3 rows with
			// 2 selected gives true, and 3 of 3 selected gives false. An empty list also gives
			// false, while a null source gives true.
			if( null != dataSource ) {
				for(OfflineResourceWrapper wrapper : dataSource) {
					if( null != wrapper && wrapper.selected == false ) {
						return true;
					}
				}
				
				// 为全部选中.
				return false;
			} else {
				return true;
			}
		}
		
		/**
		 * reverseSelectAll. 反向选择全部.
		 */
		private void reverseSelectAll() {
			if( null != dataSource ) {
				// Evaluated once before the loop. If any row is unselected every row becomes
				// selected; if all were selected every row becomes unselected.
				boolean couldSelectAll = couldSelectAll();
				for(OfflineResourceWrapper wrapper : dataSource) {
					if( null != wrapper ) {
						wrapper.selected = couldSelectAll;
					}
				}
				notifyDataSetChanged();
			}
		}
		
		/**
		 * deleteSelected. 删除选中的条目, 从存储和列表中.
		 */
		private void deleteSelected() {
			if( null != dataSource ) {
				// Removing through the Iterator is what allows deletion while walking the
				// LinkedList without a ConcurrentModificationException.
				Iterator<OfflineResourceWrapper> iterator = dataSource.iterator();
				while( iterator.hasNext() ) {
					OfflineResourceWrapper wrapper = iterator.next();
					if( null != wrapper && wrapper.selected ) {
						// Storage is deleted first, by resource id, and then the row is dropped
						// from the list.
						OfflineResourceManager.deleteOfflineResource(getActivity(), wrapper.resource.getId());
						iterator.remove();
					}
				}
				notifyDataSetChanged();
			}
		}
		
		/**
		 * onItemSelect. 选择条目事件.
		 */
		private void onItemSelect(int position) {			
			// If the wrapper has no holder or icon, this stays false, so the row ends up
			// unselected after the click.
			boolean newSelected = false;
			try {
				OfflineResourceWrapper wrapper = (OfflineResourceWrapper) getItem(position);
				if( null != wrapper ) {
           			OfflineResourceItemHolder listViewHolder = wrapper.listViewHolder;
           			
           			// 更新UI.
           			if( null != listViewHolder && null != listViewHolder.selectImageView ){
           				ImageView image = listViewHolder.selectImageView;
           				// The current state is read from the icon's tag, not from
           				// wrapper.selected. getView keeps the two in step.
           				String tag = (String) image.getTag();
           				int imageResourceId = 0;
           				// The new state is the opposite of the tag. A missing or unknown tag
           				// counts as unselected, so the click selects the row.
           				if( null != tag && tag.equalsIgnoreCase(tagSelected)) {
           					newSelected = false;
           					imageResourceId = R.drawable.offline_resource_unselected;
           					tag = tagUnselected;
           				} else {
           					newSelected = true;
           					imageResourceId = R.drawable.offline_resource_selected;
           					tag = tagSelected;
           				}
       					
       					if( newSelected ) {
       						imageResourceId = R.drawable.offline_resource_selected;
       					} else {
       						imageResourceId = R.drawable.offline_resource_unselected;
       					}
       					
       					image.setTag(tag);
       					image.setImageResource(imageResourceId);
           			}
           			
           			// 更新数据.
           			if( null != wrapper ) {
           				// The data flag is written after the icon, so both agree before the edit
           				// bar is recomputed.
           				wrapper.selected = newSelected;           				
           			}
           			
           			// UI
           			updateEditBar(couldSelectAll());
           		}
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * class OfflineResourceWrapper. 包装类.
	 *
	 */
	private class OfflineResourceWrapper {
		/**
		 * The selected flag is the per-row state that select-all, delete and couldSelectAll all
		 * read.
		 */
		private OfflineResource resource = null;
		private boolean selected = false;
		
		/**
		 * listViewHolder. 列表视图holder.
		 */
		private OfflineResourceItemHolder listViewHolder = null;
		
		/**
		 * loadData always passes false, so a freshly loaded group starts with nothing selected.
		 */
		OfflineResourceWrapper(OfflineResource resource, boolean selected) {
			this.resource = resource;
			this.selected = selected;
		}
	}
	
	/**
	 * class OfflineResourceItemHolder. 离线缓存条目视图持有者.
	 *
	 */
	private class OfflineResourceItemHolder {
		/**
		 * Each field is filled once per inflated row in getView and reused when that row view is
		 * recycled.
		 */
		private RelativeLayout selectLayout = null;
		private ImageView selectImageView = null;
		
		private ImageView iconImageView = null;
		private TextView resourceItemTitleTextView = null;		
		private TextView resourceItemStatusTextView = null;
		private TextView resourceItemStatusDetailTextView = null;
		private ImageView operationImageView = null;
		private TextView resourceSizeTextView = null;
	}
}
