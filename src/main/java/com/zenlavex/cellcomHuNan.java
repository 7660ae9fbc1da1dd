package com.zenlavex;

/** Owner type of VideoInfo2; nothing else of it is used. */
final class cellcomHuNan {
}
