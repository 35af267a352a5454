package com.lantenia.circle.adapter;

/**
 * 
 * @功能描述：表情ViewHolder
 */
final class EmotionMoreImageHolder {
}
