/*
 * Declares IModel, an empty marker interface with no members.
 */
package com.qr.xcy.mvvm_frame.base

interface IModel
