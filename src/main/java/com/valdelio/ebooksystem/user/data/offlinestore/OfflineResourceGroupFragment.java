/*
 * Shows every stored offline resource grouped by group name, and lets the user open a group, pick
 * groups and delete them. When the adapter is built, it reads all resources through
 * OfflineResourceManager, groups them in a map and wraps each group with a selection flag. The
 * edit button switches the adapter between VIEW and EDIT mode and shows or hides the edit bar. The
 * select-all control, the per-row select images and the delete button change the wrappers' flags
 * or the list, then refresh the edit bar. Each onResume refreshes the device space text and the
 * empty-list hint.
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

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.common.ui.CommonWebPageActivity;
import com.valdelio.ebooksystem.utils.DeviceSpace;
import com.valdelio.ebooksystem.utils.DeviceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class OfflineResourceGroupFragment extends Fragment {
	private final String TAG = OfflineResourceGroupFragment.class.getSimpleName();
	/**
	 * Passed to MobclickAgent as the page name in both onResume and onPause, so each page start is
	 * paired with an end under the same name.
	 */
	private final String TAG_CH = "离线缓存分组页Fragment";
	
	/**
	 * VIEW hides the per-row select column and the edit bar, and EDIT shows them; only the edit
	 * button's listener switches between them.
	 */
	private enum Mode {
		VIEW,
		EDIT,
	}
	
	// 返回按钮
	private RelativeLayout goBackLayout = null;
	private ImageView goBackImageView = null;
	// 编辑按钮
	private TextView editTextView = null;
	// 设备空间
	private ProgressBar deviceSpaceProgressBar = null;
	private TextView deviceSpaceTextView = null;
	// 文件分组
	private ListView offlineResourceGroupListView = null;
	private OfflineResourceGroupListViewAdapter adapter = null;
	// 编辑工具栏
	private RelativeLayout editBarLayout = null;
	private ImageView selectAllImageView = null;
	private TextView selectAllTextView = null;
	private TextView selectedInfoTextView = null;
	private Button deleteButton = null;
	/**
	 * These strings are stored as view tags on the select images; onGroupSelect reads the tag back
	 * to choose the toggle direction, comparing without regard to case.
	 */
	private String tagSelected = "selected";
	private String tagUnselected = "unselected";
	// 无资源提示
	private RelativeLayout noResourceLayout = null;
	private Button gotoLessonButton = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before onCreateView, so the adapter and its query result normally exist by the time
		// the list is bound.
		loadData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.offline_resource_group_fragment, container, false);
		initViews(view);
		return view;
	}
	
	/**
	 * The adapter is built only when the host activity has an intent; building it reads the whole
	 * store on the calling thread.
	 */
	private void loadData() {
		Intent curIntent = getActivity().getIntent();
		if (curIntent != null) {		
			adapter = new OfflineResourceGroupListViewAdapter(getActivity());
		}		
	}
	
	private void initViews(View rootView) {
		View.OnClickListener goBackListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		};
		
		goBackLayout = (RelativeLayout) rootView.findViewById(R.id.go_back_layout);
		if (goBackLayout != null) {
			goBackLayout.setOnClickListener(goBackListener);
		}
		goBackImageView = (ImageView) rootView.findViewById(R.id.go_back_image);
		if (goBackImageView != null) {
			goBackImageView.setOnClickListener(goBackListener);
		}
		
		// The new mode comes from the button's current label, not from stored state: "编辑" leads to
		// EDIT, the label "完成" and a visible bar; any other label leads to VIEW, "编辑" and a hidden
		// bar.
		View.OnClickListener editListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (adapter != null && v != null && v instanceof TextView) {
					TextView textView = (TextView) v;
					String text = textView.getText().toString();
					String newText = null;
					// These starting values are replaced in both branches below.
					Mode newMode = Mode.EDIT;
					int visibility = View.VISIBLE;
					if (text != null && text.equalsIgnoreCase("编辑")) {
						newText = "完成";
						newMode = Mode.EDIT;
						visibility = View.VISIBLE;
					} else {
						newText = "编辑";
						newMode = Mode.VIEW;
						visibility = View.GONE;
					}
					adapter.setMode(newMode);
					textView.setText(newText);
					if (editBarLayout != null)
						editBarLayout.setVisibility(visibility);
				}				
			}
		};
		
		editTextView = (TextView) rootView.findViewById(R.id.edit_text);
		if (editTextView != null) {
			editTextView.setOnClickListener(editListener);
		}

		deviceSpaceProgressBar = (ProgressBar) rootView.findViewById(R.id.device_space_progress_bar);
		deviceSpaceTextView = (TextView) rootView.findViewById(R.id.device_space_text);
		
		offlineResourceGroupListView =  (ListView) rootView.findViewById(R.id.offline_resource_item_list);
		if (offlineResourceGroupListView != null) {
			// Covers the case where loadData built no adapter because the activity had no intent.
			if (adapter == null)
				adapter = new OfflineResourceGroupListViewAdapter(getActivity());
			offlineResourceGroupListView.setAdapter(adapter);
			// A tapped row opens that group's detail screen; an out-of-range position gives a null
			// wrapper, so the group passed on is null and gotoOfflineResourceItemActivity does
			// nothing.
			offlineResourceGroupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (adapter != null) {
						OfflineResourceGroup group = null;
						OfflineResourceGroupWrapper wrapper = 
								(OfflineResourceGroupWrapper) adapter.getItem(position);
						if (wrapper != null)
							group = wrapper.group;
						gotoOfflineResourceItemActivity(group);
					}	
				}
			});
		}

		// Flips the selection of all groups together, then redraws the bar from whether any
		// unselected group remains.
		View.OnClickListener selectAllListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if (adapter != null) {
						adapter.reverseSelectAll();
						updateEditBar(adapter.couldSelectAll());
					}
					
				} catch (Exception ex) {
					ex.printStackTrace();
				}			
			}
		};
		editBarLayout = (RelativeLayout) rootView.findViewById(R.id.edit_bar_layout);
		// The whole edit bar responds to taps as select-all, not only the image inside it.
		if (editBarLayout != null)
			editBarLayout.setOnClickListener(selectAllListener);
		selectAllTextView = (TextView) rootView.findViewById(R.id.select_all_text);
		selectAllImageView = (ImageView) rootView.findViewById(R.id.select_all_image);
		if (selectAllImageView != null) {
			// Sets up the bar at creation. New wrappers start unselected, so a non-empty list
			// shows "全选"; an empty list makes couldSelectAll false and shows "全不选".
			if (adapter != null)
				updateEditBar(adapter.couldSelectAll());
			selectAllImageView.setOnClickListener(selectAllListener);
		}
		selectedInfoTextView = (TextView) rootView.findViewById(R.id.selected_info_text);
		deleteButton = (Button) rootView.findViewById(R.id.delete_resources_btn);
		if (deleteButton != null) {
			deleteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (adapter != null) {
						// Deletion comes first so that both the bar state and the empty hint in
						// updateViews are computed from the shortened list.
						adapter.deleteSelected();
						updateEditBar(adapter.couldSelectAll());
						updateViews();
					}
				}
			});
		}
		
		noResourceLayout = (RelativeLayout) rootView.findViewById(R.id.no_resource_hint_layout);
		gotoLessonButton = (Button) rootView.findViewById(R.id.goto_lesson_btn);
		if (gotoLessonButton != null) {
			gotoLessonButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Opens CommonWebPageActivity with a fixed page address and empty strings
						// for the other keys; any exception while starting it is printed and
						// ignored.
						Intent intent = new Intent(getActivity(), CommonWebPageActivity.class);
						Bundle bundle = new Bundle();
				        boolean disableBackKey = false;
				        String url = "http://www.edu-portal.example/index.php?c=discovery_ctrl&m=index";
				        String request_content = "";
				        String page_id = "";
				        String get_args = "";
				        String post_args = "";
				        bundle.putBoolean("disable_back_key", disableBackKey);
				        bundle.putString("url", url);
				        bundle.putString("data_id", request_content);
				        bundle.putString("page_id", page_id);
				        bundle.putString("get_args", get_args);
				        bundle.putString("post_args", post_args);
				        intent.putExtras(bundle);
				        getActivity().startActivity(intent);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			});
		}
	}
	
	/**
	 * A true argument means at least one group is still unselected, so the control offers "全选"
	 * with the unselected image; false means all are selected, so it offers "全不选" with the
	 * selected image.
	 */
	private void updateEditBar(boolean couldSelectAll) {
		String tagText  = couldSelectAll 
				? tagUnselected
				: tagSelected; 
		int imageResID = couldSelectAll 
				? R.drawable.offline_resource_unselected 
				: R.drawable.offline_resource_selected; 
		String selAllDesc = couldSelectAll 
				? "全选" 
				: "全不选";
		
		if (selectAllImageView != null) {
			selectAllImageView.setTag(tagText);
			selectAllImageView.setImageResource(imageResID);
		}
		if (selectAllTextView != null)
			selectAllTextView.setText(selAllDesc);
	}
	
	private void updateViews() {
		try {
			if (deviceSpaceTextView != null) {
				// Shows external storage used and free; this has its own try, so a failure here
				// still lets the empty hint below be updated.
				DeviceSpace deviceSpace = DeviceUtil.getDeviceSpace();
				if (deviceSpace != null) {
					StringBuilder contentBuilder = new StringBuilder();
					contentBuilder.append("已用").append(deviceSpace.externalUsedSizeStr())
							.append(", 剩余").append(deviceSpace.externalAvailSizeStr());
					deviceSpaceTextView.setText(contentBuilder.toString());
				}							
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		try {
			if (noResourceLayout != null && adapter != null) {
				// The hint shows only when no group is left. The list is loaded once when the
				// adapter is built; deletes remove their rows, other store changes are not seen.
				int visibility = adapter.hasOfflineResource() 
						? View.INVISIBLE 
						: View.VISIBLE;
				noResourceLayout.setVisibility(visibility);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Only the group name goes to the detail activity, under the key "group_name"; a null group is
	 * ignored, so taps on missing rows do nothing.
	 */
	private void gotoOfflineResourceItemActivity(OfflineResourceGroup resourceGroup) {
		if (resourceGroup != null) {
			Intent intent = new Intent(getActivity(), OfflineResourceItemActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("group_name", resourceGroup.groupName);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}
	
	@Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG_CH);
        // Refreshed on every resume, so the space text and hint also update after returning from
        // the detail screen.
        updateViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG_CH);
    }
	
	/**
	 * Holds one wrapper per distinct group name plus the current mode, and keeps the selection and
	 * delete logic the fragment calls.
	 */
	private class OfflineResourceGroupListViewAdapter extends BaseAdapter {
		
		private LayoutInflater inflater = null;
		private List<OfflineResourceGroupWrapper> dataSource = null;
		private Mode curMode = Mode.VIEW;
		
		public OfflineResourceGroupListViewAdapter(Context context) {
			inflater = LayoutInflater.from(context);
			loadData();
		}

		/**
		 * Notifying the list makes getView run again, so every visible row shows or hides its
		 * select column for the new mode.
		 */
		private void setMode(Mode newMode) {
			curMode = newMode;
			notifyDataSetChanged();
		}

		private boolean hasOfflineResource() {
			return (dataSource != null && dataSource.size() > 0);
		}

		/**
		 * Every filter argument is null, which the step comment describes as reading all
		 * resources. Resources with group names A, B, A become two rows: A holding two resources
		 * and B holding one. Row order follows HashMap iteration, not query order.
		 */
		private void loadData() {
			// Step 1 - 1: 读取全部的离线资源;
			dataSource = new LinkedList<OfflineResourceGroupWrapper>();
			List<OfflineResource> resources = OfflineResourceManager.queryOfflineResource(
				getActivity(),
				null,
				null,
				null,
				null,
				null,
				null,
				null,
				null,
				null,
				null,
				null,
				null
			);
			
			// Step 1 - 2: 根据读取的OfflineResource，对全部的资源进行分组分类。生成OfflineResourceGroup列表;
			if (resources != null) {
				Map<String, OfflineResourceGroup> resourceGroups = new HashMap<String, OfflineResourceGroup>();
				for (OfflineResource offlineResource : resources) {
					// Null entries and resources without a group name are skipped, so they never
					// appear in any row.
					if (offlineResource == null)
						continue;
					String groupName = offlineResource.getGroupName();
					if (groupName == null)
						continue;
					
					// The group for a name is created when the name is first seen; later resources
					// with that name are added to the same object.
					if (!resourceGroups.containsKey(groupName)) {
						OfflineResourceGroup group = new OfflineResourceGroup();
						resourceGroups.put(groupName, group);
					}
					
					OfflineResourceGroup group = resourceGroups.get(groupName);
					group.groupName = groupName;
					group.addResource(offlineResource);
				}
				
				// Step 2: 为全部的OfflineResourceGroup创建封装类OfflineResourceGroupWrapper（默认非选中），
				// 将其加入到dataSource中;
				for (OfflineResourceGroup group : resourceGroups.values()) {
					OfflineResourceGroupWrapper wrapper = new OfflineResourceGroupWrapper(group, false);
					dataSource.add(wrapper);
				}
			}
		}
		
		private void addTestData() {
			// TODO 测试代码
			// 测试下载数据
			OfflineResource offlineResource1 = new OfflineResource();
			
			offlineResource1.setId("resource_1");
			offlineResource1.setType(OfflineResource.OfflineResourceType.VIDEO);
			offlineResource1.setResourceUrl("http://media.example/kaoyan/english/video/sample_plan/scholarship.mp4?e=1433560668&token=ACCESS_KEY_PLACEHOLDER:SIGNATURE_PLACEHOLDER");
			
			offlineResource1.setTag1("TAG 1-1");
			offlineResource1.setTag2("TAG 1-2");
			offlineResource1.setTag3("TAG 1-3");
			offlineResource1.setTag4("TAG 1-4");
			offlineResource1.setTag5("TAG 1-5");
			offlineResource1.setTag6("TAG 1-6");
			OfflineResourceManager.saveOfflineResource(getActivity(), offlineResource1);
			
			OfflineResource offlineResource2 = new OfflineResource();
			
			offlineResource2.setId("resource_2");
			offlineResource2.setType(OfflineResource.OfflineResourceType.VIDEO);
			offlineResource2.setResourceUrl("http://media.example/kaoyan/english/video/sample_plan/scholarship.mp4?e=1433560668&token=ACCESS_KEY_PLACEHOLDER:SIGNATURE_PLACEHOLDER");
			
			offlineResource2.setTag1("TAG 2-1");
			offlineResource2.setTag2("TAG 2-2a");
			offlineResource2.setTag3("TAG 2-3a");
			offlineResource2.setTag4("TAG 2-4a");
			offlineResource2.setTag5("TAG 2-5a");
			offlineResource2.setTag6("TAG 2-6a");
			OfflineResourceManager.saveOfflineResource(getActivity(), offlineResource2);
			
			OfflineResource offlineResource3 = new OfflineResource();
			
			offlineResource3.setId("resource_3");
			offlineResource3.setType(OfflineResource.OfflineResourceType.VIDEO);
			offlineResource3.setResourceUrl("http://media.example/kaoyan/english/video/sample_plan/scholarship.mp4?e=1433560668&token=ACCESS_KEY_PLACEHOLDER:SIGNATURE_PLACEHOLDER");
			
			offlineResource3.setTag1("TAG 2-1");
			offlineResource3.setTag2("");
			offlineResource3.setTag3("TAG 2-3b");
			offlineResource3.setTag4("TAG 2-4b");
			offlineResource3.setTag5("TAG 2-5b");
			offlineResource3.setTag6("TAG 2-6b");
			OfflineResourceManager.saveOfflineResource(getActivity(), offlineResource3);
		}
		
		@Override
		public int getCount() {
			return dataSource == null ? 0 : dataSource.size();
		}

		@Override
		public Object getItem(int position) {
			// Out-of-range positions give null rather than an exception; each caller in this file
			// checks for null.
			if (dataSource == null || 
				position < 0 || position >= dataSource.size()) {
				return null;
			}		
			return dataSource.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is just the position, so after a delete it can point to a different group
			// than before.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			OfflineResourceGroupHolder listViewHolder = null;
			// Holder pattern: child views are looked up once per inflated row and kept in the
			// view's tag, so a recycled row reuses them.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.offline_resource_group_list_item, null);
				listViewHolder = new OfflineResourceGroupHolder();
				
				listViewHolder.selectLayout = (RelativeLayout) convertView.findViewById(R.id.offline_resource_group_select_layout);
				listViewHolder.selectImageView = (ImageView) convertView.findViewById(R.id.offline_resource_group_select_image);
				listViewHolder.iconImageView = (ImageView) convertView.findViewById(R.id.offline_resource_item_icon_image);
				listViewHolder.resourceGroupTitleTextView = (TextView) convertView.findViewById(R.id.offline_resource_item_title_text);
				listViewHolder.resourceGroupDetailTextView = (TextView) convertView.findViewById(R.id.offline_resource_group_detail_text);
				listViewHolder.expandImageView = (ImageView) convertView.findViewById(R.id.offline_resource_group_status_image);
				
				convertView.setTag(listViewHolder);
			} else {
				listViewHolder = (OfflineResourceGroupHolder) convertView.getTag();
			}
			if (listViewHolder != null) {
				OfflineResourceGroupWrapper offlineResourceGroupWrapper = 
						(OfflineResourceGroupWrapper) getItem(position);
				OfflineResourceGroup offlineResourceGroup = null;
				if (offlineResourceGroupWrapper != null) {
					offlineResourceGroup = offlineResourceGroupWrapper.group;
					// The wrapper keeps the holder that last drew it; onGroupSelect uses it to
					// change the row's image directly, without a full redraw.
					offlineResourceGroupWrapper.listViewHolder = listViewHolder;
				}
				
				// 0 设置标题（TODO：使用分组名称作为标题）
				String titleText = "";
				if (offlineResourceGroup != null) {
					if (offlineResourceGroup.groupName != null)
						titleText = offlineResourceGroup.groupName;
				}
				listViewHolder.resourceGroupTitleTextView.setText(titleText);
				
				// 1 设置内容描述（TODO：使用分组名称作为描述）
				String abstractText = "";
				if (offlineResourceGroup != null) {
					if (offlineResourceGroup.groupName != null) 
						abstractText = offlineResourceGroup.groupName;
				}
				listViewHolder.resourceGroupDetailTextView.setText(abstractText);
				
				if (listViewHolder.selectLayout != null) {
					int visibility = curMode == Mode.VIEW 
							? View.GONE 
							: View.VISIBLE; 
					listViewHolder.selectLayout.setVisibility(visibility);
				}
				
				if (listViewHolder.selectImageView != null) {
					// Image and tag are set from the wrapper's flag on every bind, so a recycled
					// row never shows the selection of the group it last displayed.
					int resID = offlineResourceGroupWrapper.selected 
							? R.drawable.offline_resource_selected 
							: R.drawable.offline_resource_unselected;
					listViewHolder.selectImageView.setImageResource(resID);
					String tag = offlineResourceGroupWrapper.selected 
							? tagSelected 
							: tagUnselected;
					listViewHolder.selectImageView.setTag(tag);
					
					// The listener is replaced on every bind and captures this call's final
					// position, so a recycled row acts on its current group.
					listViewHolder.selectImageView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							onGroupSelect(position);
						}
					});
				}
				
				if (listViewHolder.expandImageView != null) {
					listViewHolder.expandImageView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							OfflineResourceGroup group = null;
							OfflineResourceGroupWrapper wrapper = 
									(OfflineResourceGroupWrapper) getItem(position);
							if (wrapper != null) 
								group = wrapper.group;
							gotoOfflineResourceItemActivity(group);
						}
					});
				}
			}	
			
			return convertView;
		}

		/**
		 * Returns true when any non-null wrapper is unselected, and also when the list is null.
		 * For example, selected and unselected gives true, all selected gives false, and an empty
		 * list gives false.
		 */
		private boolean couldSelectAll() {
			boolean couldSelect = false;
			if (dataSource != null) {
				for (OfflineResourceGroupWrapper wrapper : dataSource) {
					if (wrapper == null || wrapper.selected)
						continue;
					else {
						couldSelect = true;
						break;
					}							
				}
			} else {
				couldSelect = true;
			}
			return couldSelect;
		}
		
		/**
		 * When any group is unselected, every group becomes selected; otherwise all are cleared.
		 * With three groups and one selected, the first press selects all three and the second
		 * clears them.
		 */
		private void reverseSelectAll() {
			if (dataSource != null) {
				boolean allSelect = couldSelectAll();
				for (OfflineResourceGroupWrapper group : dataSource) {
					if (group != null)
						group.selected = allSelect;
				}
				notifyDataSetChanged();
			}
		}
		
		/**
		 * Deletes every resource of each selected group from the store and drops the group's row.
		 */
		private void deleteSelected() {
			if (dataSource != null) {
				// The explicit iterator lets rows be removed during the walk without a
				// ConcurrentModificationException.
				Iterator<OfflineResourceGroupWrapper> iterator = dataSource.iterator();
				while (iterator.hasNext()) {
					OfflineResourceGroupWrapper wrapper = iterator.next();
					if (wrapper == null || !wrapper.selected)
						continue;
					// Each member resource is deleted from the store by id before the row itself
					// is removed from the list.
					for (OfflineResource resource : wrapper.group.resources)
						OfflineResourceManager.deleteOfflineResource(getActivity(), resource.getId());
					iterator.remove();
				}
				notifyDataSetChanged();
			}
		}
		
		/**
		 * Toggles one row using its image tag: a "selected" tag switches it to unselected,
		 * anything else to selected. The flag is then taken from the chosen image, and the bar is
		 * refreshed. Without a holder the flag becomes false. Exceptions are printed and ignored.
		 */
		private void onGroupSelect(int position) {
			try {
				OfflineResourceGroupWrapper offlineResourceGroupWrapper = 
						(OfflineResourceGroupWrapper) getItem(position);
				boolean selected = false;
				OfflineResourceGroupHolder listViewHolder = offlineResourceGroupWrapper.listViewHolder;
				if (listViewHolder != null && listViewHolder.selectImageView != null) {
					ImageView imgView = listViewHolder.selectImageView;
					int resID = R.drawable.offline_resource_selected;
					String tag = (String) imgView.getTag();
					if (tag != null && tag.equalsIgnoreCase(tagSelected)) {
						resID = R.drawable.offline_resource_unselected;
						tag = tagUnselected;
					} else {
						resID = R.drawable.offline_resource_selected;
						tag = tagSelected;
					}
					
					imgView.setImageResource(resID);
					imgView.setTag(tag);
					selected = (resID == R.drawable.offline_resource_selected);
				}
				if (offlineResourceGroupWrapper != null) {
					offlineResourceGroupWrapper.selected = selected;
				}
				updateEditBar(couldSelectAll());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Links a group to its selection state and to the row views that last displayed it.
	 */
	private class OfflineResourceGroupWrapper {
		// 分组属性
		private OfflineResourceGroup group = null;
		// 用于记录分组是否被选中
		private boolean selected = false;
		// 列表节点UI句柄集合，用于恢复和临时存储
		private OfflineResourceGroupHolder listViewHolder = null;
		
		OfflineResourceGroupWrapper(OfflineResourceGroup group, boolean selected) {
			this.group = group;
			this.selected = selected;
		}	
	}
	
	/**
	 * Caches the child views of one inflated row so that getView does not have to look them up
	 * again each time the row is reused.
	 */
	private class OfflineResourceGroupHolder {
		// 选择块
		private RelativeLayout selectLayout = null;
		// 当前资源是否已经被选中
		private ImageView selectImageView = null;
		// 图标
		private ImageView iconImageView = null;
		// 分组标题
		private TextView resourceGroupTitleTextView = null;
		// 分组详情
		private TextView resourceGroupDetailTextView = null;
		// 展开箭头
		private ImageView expandImageView = null;
	}
}
