package com.dallanex.dallanexPresence.common.ui
