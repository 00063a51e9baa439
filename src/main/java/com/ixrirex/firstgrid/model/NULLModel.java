package com.ixrirex.firstgrid.model;

/**
 * Result type of the answers that carry no payload: JsonResult<NULLModel> reads only Code and
 * Message.
 */
public class NULLModel {
}
