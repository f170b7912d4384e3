/*
 * Fragment counterpart of the base activity: it inflates the binding, resolves the view model from
 * its direct superclass's second generic argument, and keeps the root view in rootView so later
 * onCreateView calls return it without rebuilding. The view model is scoped to the fragment but
 * takes netCode from the host activity's view model. initView runs when the view is built.
 * initData and initObserver run at the same time or, by default, on first visibility.
 */
package com.qr.xcy.mvvm_frame.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import com.qr.xcy.mvvm_frame.utils.other.LogUtilsX

import java.lang.reflect.ParameterizedType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class MVVMBaseFragment<V : ViewDataBinding, VM : BaseViewModel> : BaseFragment(),CoroutineScope by MainScope() {
    //当前页面数据绑定V
    lateinit var binding: V
    //当前页面的ViewModel对象
    lateinit var viewmodel: VM
    var savedInstanceState: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // TAG is set before onCreateView so the error logs there carry the subclass name.
        TAG = this.javaClass.simpleName
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //私有的初始化Databinding和ViewModel方法
        this.savedInstanceState = savedInstanceState
        // On a repeat call the cached rootView is returned, and binding and viewmodel keep their
        // earlier values.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)!!
            try {
                var type = javaClass.genericSuperclass!!
                val modelClass: Class<BaseViewModel>
                if (type is ParameterizedType) {
                    modelClass = type.actualTypeArguments[1] as Class<BaseViewModel>
                } else {//如果没有指定泛型参数，则默认使用BaseViewModel
                    modelClass = BaseViewModel::class.java
                }
                viewmodel = createViewModel(modelClass) as VM
            } catch (e: NullPointerException) {
              // Each failure is logged and rethrown, so the fragment does not continue without a
              // view model.
              LogUtilsX.e(TAG, "初始化ViewModel失败!")
                throw e
            } catch (e: Exception) {
                LogUtilsX.e(TAG, "初始化ViewModel失败!")
                throw e
            }
            //关联ViewModel
            binding.setVariable(getVariableId(), viewmodel)
            rootView = binding.root
            viewmodel.init(rootView!!)
            // Network changes reach the host activity's view model; this one shares its status.
            viewmodel.netCode = viewmodel.mActivity!!.viewmodel.netCode
            //页面数据初始化方法
            initView()

            // With lazy loading off, data and observers start right after initView; otherwise
            // onFragmentFirstVisible starts them.
            if (!openLazyLoading()) {
                //页面事件监听的方法，一般用于ViewModel层转到UI层的事件注册
                initData()
                initObserver()
            }
        }
        return rootView
    }
    abstract fun getVariableId(): Int

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        if (openLazyLoading()) {
            //页面事件监听的方法，一般用于ViewModel层转到UI层的事件注册
            initData()
            initObserver()
        }

    }


     /**
      * Returns true by default, which defers initData and initObserver to first visibility.
      */
     open fun  openLazyLoading():Boolean{
         return  true
     }

    /**
     * Scoped to this fragment; subclasses can override this to use a different ViewModelStore
     * owner.
     */
    open fun <VM : BaseViewModel> createViewModel(clz: Class<VM>): VM {
        LogUtilsX.e(MVVMBaseFragment::class.java.simpleName, "创建viewModel")
        return ViewModelProvider(this).get<VM>(clz)
    }
}
