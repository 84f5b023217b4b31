/*
 * List adapter for saved user accounts. Each row shows the user name, service name and login type,
 * and shows the server row only in offline mode. The first row is marked as the last login when it
 * matches the most recent login, which is read from the database at construction. Delete buttons
 * carry their User in the tag and get a UserRemoveListener built with this adapter. That listener
 * can reach the adapter's context, users and callback through the static getters.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.calrolix.ffb.common.R;
import com.calrolix.ffb.libcomentity.User;

import java.util.List;

import app.http.request.HttpClientManager;
import app.util.AppConfig;

/**
 * 管理用户适配器
 */
public class UserListAdapter extends BaseAdapter {

	public LayoutInflater inflater;
	public List<User> users;
	public UserAdapterCallback callback;
	public Context context;
	public User currentUser;

	public UserListAdapter(List<User> users, Context context) {
		super();
		this.users = users;
		this.context = context;
		inflater = LayoutInflater.from(context);
		// 获取最近登录的用户
		List<User> currentUsers = HttpClientManager.loadLastLogin(context).queryByFields(new User(), null, null, null, null, null);
		// A new User is assigned before the lookup, so currentUser itself is never null even when
		// no record is found.
		currentUser = new User();
		if (!currentUsers.isEmpty() && currentUsers.size() > 0) {
			currentUser = currentUsers.get(0);
		}
	}

	public static Context getContext(UserListAdapter adapter) {
		return adapter.context;
	}

	public static List getUsers(UserListAdapter adapter) {
		return adapter.users;
	}

	public static UserAdapterCallback getCallback(UserListAdapter adapter) {
		return adapter.callback;
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_pop_manage_user, null);
			holder = new UserViewHolder();
			holder.rowView = (TableRow) convertView.findViewById(R.id.tr_server);
			holder.userNameView = (TextView) convertView.findViewById(R.id.tv_user_name_pop_manager_user);
			holder.serviceNameView = (TextView) convertView.findViewById(R.id.tv_server_pop_manager_user);
			holder.loginTypeView = (TextView) convertView.findViewById(R.id.tv_login_type_pop_manager_user);
			holder.lastLoginView = (TextView) convertView.findViewById(R.id.tv_lastLogin);
			holder.deleteView = (ImageView) convertView.findViewById(R.id.btn_delete_pop_manager_user);
			convertView.setTag(holder);
		} else {
			holder = (UserViewHolder) convertView.getTag();
		}
		User user = users.get(position);
		
		holder.userNameView.setText(user.getUserName());
		holder.serviceNameView.setText(user.getServiceName());
		// Login type "USER" is labelled IMEI; every other type uses the account label.
		if (user.getLoginType().equals("USER")) {
			holder.loginTypeView.setText("IMEI");
		} else {
			holder.loginTypeView.setText(context.getString(R.string.com_account));
		}
		// The server row follows the global offline flag, which is read again on every bind.
		if (AppConfig.offlineMode) {
			holder.rowView.setVisibility(View.VISIBLE);
		} else {
			holder.rowView.setVisibility(View.GONE);
		}
		// Only position 0 can show the last-login mark, and only when its user name equals the
		// stored one.
		if (currentUser.getUserName().equals(user.getUserName()) && position == 0) {
			holder.lastLoginView.setVisibility(View.VISIBLE);
		}else {
			holder.lastLoginView.setVisibility(View.GONE);
		}
		
		// The tag tells the remove listener which User the tapped button belongs to.
		holder.deleteView.setTag(user);
		holder.deleteView.setOnClickListener(new UserRemoveListener(this));
		return convertView;
	}

	public static interface UserAdapterCallback {
	}

	class UserViewHolder {
		public TableRow rowView;
		public TextView userNameView;
		public TextView serviceNameView;
		public TextView loginTypeView;
		public TextView lastLoginView;
		public ImageView deleteView;
	}

}
