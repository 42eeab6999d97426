/* Stand-in for the native "game" library that the Cocos2d-x build makes: empty. */
