package com.cylevik.matchiq.app.ui.screen.premium
