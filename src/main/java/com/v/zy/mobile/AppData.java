package com.v.zy.mobile;

import com.v.zy.mobile.server.VZyServer;
import com.v.zy.model.VZyBookVersion;
import com.v.zy.model.VZyGrade;
import com.v.zy.model.VZyList;
import com.v.zy.model.VZySubject;
import com.v.zy.model.VZyUser;
import com.v.zy.model.VZyVolumes;

/** The app's base data, the signed-in user and the book server. */
public class AppData {
	private static final VZyList<VZyGrade> grades = new VZyList<>(new VZyGrade(1, "一年级", 1),
			new VZyGrade(2, "七年级", 2), new VZyGrade(3, "高一", 3), new VZyGrade(4, "大学", 4));
	private static final VZyList<VZySubject> subjects = new VZyList<>(new VZySubject(1, "语文"),
			new VZySubject(2, "数学"), new VZySubject(3, "英语"));
	private static final VZyList<VZyBookVersion> bookVersions = new VZyList<>(new VZyBookVersion(1, "人教版"),
			new VZyBookVersion(2, "北师大版"));
	/** Grades of types 1 and 2 take the volumes of types 1 and 2; types 3 and 4 their own. */
	private static final VZyList<VZyVolumes> volumes = new VZyList<>(new VZyVolumes(1, "上册", 1),
			new VZyVolumes(2, "下册", 2), new VZyVolumes(3, "必修一", 3), new VZyVolumes(4, "全一册", 4),
			new VZyVolumes(5, "全套", 0));
	/** Made after the base data, which its catalogue is built from. */
	private static final VZyServer server = new VZyServer();
	private static VZyUser user;

	public static VZyList<VZyGrade> getGrades() {
		return grades;
	}

	public static VZyList<VZySubject> getSubjects() {
		return subjects;
	}

	public static VZyList<VZyBookVersion> getBookVersions() {
		return bookVersions;
	}

	public static VZyList<VZyVolumes> getVolumes() {
		return volumes;
	}

	public static VZyServer getServer() {
		return server;
	}

	public static boolean isLogin() {
		return user != null;
	}

	public static VZyUser getUser() {
		return user;
	}

	public static void setUser(VZyUser user) {
		AppData.user = user;
	}
}
