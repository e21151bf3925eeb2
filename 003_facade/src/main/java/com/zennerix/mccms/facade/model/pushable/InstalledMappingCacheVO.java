/*
 * Caches one installed-app mapping: a developer, the installed app's name and package name, the
 * code a medium uses for it, and an integer flag. Lombok bases equality on all seven instance
 * fields, so two entries that differ only in the flag are not equal.
 */
package com.zennerix.mccms.facade.model.pushable;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 
 * @package：com.zennerix.mccms.facade.model.pushable
 * @type：InstalledMappingCacheVO
 * @description:  应用已安装映射管理缓存实体
 *
 */
@EqualsAndHashCode
@ToString
public class InstalledMappingCacheVO implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * This id takes part in equality like every other field. Two entries with the same id but
	 * other differing fields still compare unequal.
	 */
	private String id;
	//开发商id
	private String developerId;
	//开发商名称
	private String developerName;
	//已安装应用名称
	private String installedAppName;
	//安装包名
	private String installedPackageName;
	//媒体已安装代码
	private String mediaInstalledCode;
	//是否为虚拟已安装  0否 / 1是
	private Integer deleted;
	
	public String getId() {
		return id;
	}
	public String getDeveloperId() {
		return developerId;
	}
	public String getDeveloperName() {
		return developerName;
	}
	public String getInstalledAppName() {
		return installedAppName;
	}
	public String getInstalledPackageName() {
		return installedPackageName;
	}
	public String getMediaInstalledCode() {
		return mediaInstalledCode;
	}
	
	/**
	 * Returns a boxed Integer that stays null until setDeleted is called. Unboxing it to int in
	 * that state throws NullPointerException.
	 */
	public Integer getDeleted() {
		return deleted;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setDeveloperId(String developerId) {
		this.developerId = developerId;
	}
	public void setDeveloperName(String developerName) {
		this.developerName = developerName;
	}
	public void setInstalledAppName(String installedAppName) {
		this.installedAppName = installedAppName;
	}
	public void setInstalledPackageName(String installedPackageName) {
		this.installedPackageName = installedPackageName;
	}
	public void setMediaInstalledCode(String mediaInstalledCode) {
		this.mediaInstalledCode = mediaInstalledCode;
	}
	public void setDeleted(Integer deleted) {
		this.deleted = deleted;
	}
	
}
