/*
 * An IModel implementation that declares nothing of its own.
 */
package com.qr.xcy.mvvm_frame.base

class BaseModel : IModel
