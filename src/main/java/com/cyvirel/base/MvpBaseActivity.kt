package com.cyvirel.base

/**
 * Base activity of the MVP screens: the creation hooks of DuokeBaseActivity, typed by the
 * screen's presenter.
 */
abstract class MvpBaseActivity<T : BasePresenter> : DuokeBaseActivity()
