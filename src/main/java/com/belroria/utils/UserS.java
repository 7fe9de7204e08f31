/*
 * Holds one process-wide pair of lists, check users and devices, in an instance created when the
 * class loads. Setters store the given reference and getters return it; both are null until first
 * set.
 */
package com.belroria.utils;

import com.belroria.net.bmc.data.CheckUser;
import com.belroria.net.bmc.data.Device;

import java.util.List;

public class UserS {
	private List<CheckUser> checkUsers;
	private List<Device> devices;
	private UserS() {

	}

	private static UserS userS = new UserS();

	public static UserS getusers() {
		return userS;
	}

	public void setCheckUsers(List<CheckUser> checkUsers) {
		this.checkUsers = checkUsers;
	}

	public List<CheckUser> getCheckUsers() {
		return this.checkUsers;
	}

	public void setdevices(List<Device> checkUsers) {
		this.devices = checkUsers;
	}

	public List<Device> getdevices() {
		return this.devices;
	}
}
