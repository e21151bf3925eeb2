/*
 * Empty serializable superclass that declares nothing but a fixed serial version id.
 */
package com.zennerix.mccms.common.model.base;

import java.io.Serializable;

public class BaseEntity implements Serializable{

	private static final long serialVersionUID = 1257020995526059895L;

}
