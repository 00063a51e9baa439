package com.ixrirex.firstgrid.im.event;

/**
 * The user switched the app language (RxBus code 137); screens rebuild themselves.
 */
public class LocalChangeEvent {
}
